package ai.cynobex.mobile.shared.ui.screens

/**
 * Maps a list index to the key of the item at that index.
 */
class ChatItemsKey(private val key: (Any?) -> Any, private val items: List<Any?>) :
    (Int) -> Any {
    /**
     * The index must be within items, and the returned key is never null.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
