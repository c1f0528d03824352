/*
 * Runs the delete callback for the bound key, then resets the shared dialog state to null so no
 * key stays pending.
 */
package ai.cynobex.mobile.shared.ui.screens

import androidx.compose.runtime.MutableState

internal class DeleteConfigConfirmAction(
    private val onDeleteConfig: (String) -> Unit,
    private val key: String,
    private val showDeleteDialogState: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        onDeleteConfig(key)
        showDeleteDialogState.value = null
    }
}
