package ai.cynobex.mobile.shared.ui.screens

/**
 * Maps a list index to the content type of the item at that index.
 */
class ChatItemsContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * The index must be within items; the content type may be null.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
