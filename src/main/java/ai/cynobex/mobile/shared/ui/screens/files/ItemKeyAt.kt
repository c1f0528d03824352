package ai.cynobex.mobile.shared.ui.screens.files

/** Maps a lazy list index to the key of the item at that index. */
private class ItemKeyAt<T>(
    private val key: (T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    /**
     * i must index into items, and keys in a lazy list must be unique.
     */
    override fun invoke(i: Int): Any = key(items[i])
}
