/*
 * Resets the shared delete-dialog state to null without deleting anything, which drops the pending
 * key.
 */
package ai.cynobex.mobile.shared.ui.screens

import androidx.compose.runtime.MutableState

internal class DismissDeleteDialogAction(
    private val showDeleteDialogState: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        showDeleteDialogState.value = null
    }
}
