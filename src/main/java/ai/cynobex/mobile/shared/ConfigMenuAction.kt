/*
 * Function object that hides the menu via showMenu, then runs the onConfigClick callback.
 */
package ai.cynobex.mobile.shared

import androidx.compose.runtime.MutableState

private class ConfigMenuAction(
    private val onConfigClick: () -> Unit,
    private val showMenu: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showMenu.value = false
        onConfigClick()
    }
}
