/*
 * Passes the bound item's key to the delete callback when invoked.
 */
package ai.cynobex.mobile.shared.ui.screens

internal class DeleteConfigAction(
    private val onDeleteConfig: (String) -> Unit,
    private val item: ConfigItem,
) : () -> Unit {
    override fun invoke() {
        onDeleteConfig(item.key)
    }
}
