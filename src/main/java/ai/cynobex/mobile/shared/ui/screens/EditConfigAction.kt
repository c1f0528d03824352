/*
 * Passes the bound item's key and its display value to the edit callback.
 */
package ai.cynobex.mobile.shared.ui.screens

internal class EditConfigAction(
    private val onEditConfig: (String, String) -> Unit,
    private val item: ConfigItem,
) : () -> Unit {
    override fun invoke() {
        onEditConfig(item.key, item.displayValue)
    }
}
