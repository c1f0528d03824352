package ai.cynobex.mobile.shared.ui.screens.files

/** Maps a lazy list index to the content type of the item at that index. */
private class ItemContentTypeAt<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>,
) : (Int) -> Any? {
    /**
     * i must be a valid index into items, or the lookup throws.
     */
    override fun invoke(i: Int): Any? = contentType(items[i])
}
