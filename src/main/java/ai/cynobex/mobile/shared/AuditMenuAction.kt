/*
 * Function object that hides the menu through showMenu before running the onAuditClick callback.
 */
package ai.cynobex.mobile.shared

import androidx.compose.runtime.MutableState

private class AuditMenuAction(
    private val onAuditClick: () -> Unit,
    private val showMenu: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showMenu.value = false
        onAuditClick()
    }
}
