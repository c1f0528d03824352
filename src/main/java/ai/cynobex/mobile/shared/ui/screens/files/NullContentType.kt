package ai.cynobex.mobile.shared.ui.screens.files

/** Default content type for lazy list items: none. */
private object NullContentType : (Any?) -> Any? {
    /**
     * Every item gets null, so all items share one content type.
     */
    override fun invoke(item: Any?): Any? = null
}
