package ai.cynobex.mobile.shared.ui.screens

/**
 * Default content-type provider for the chat list items: every item has none.
 */
object ChatItemsDefaultContentType : (Any?) -> Any? {
    /**
     * Returning null for every item gives all items one content type.
     */
    override fun invoke(item: Any?): Any? = null
}
