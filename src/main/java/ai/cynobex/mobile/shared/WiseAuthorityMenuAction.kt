/*
 * Function object that sets showMenu to false, then calls onWiseAuthorityClick, so the callback
 * sees a closed menu.
 */
package ai.cynobex.mobile.shared

import androidx.compose.runtime.MutableState

private class WiseAuthorityMenuAction(
    private val onWiseAuthorityClick: () -> Unit,
    private val showMenu: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showMenu.value = false
        onWiseAuthorityClick()
    }
}
