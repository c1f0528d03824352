/*
 * Function object that sets showMenu to false, then calls onAdaptersClick, so the menu closes
 * first.
 */
package ai.cynobex.mobile.shared

import androidx.compose.runtime.MutableState

private class AdaptersMenuAction(
    private val onAdaptersClick: () -> Unit,
    private val showMenu: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showMenu.value = false
        onAdaptersClick()
    }
}
