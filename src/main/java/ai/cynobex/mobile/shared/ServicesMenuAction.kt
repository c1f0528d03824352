/*
 * Function object that hides the menu first, then runs the onServicesClick callback it wraps.
 */
package ai.cynobex.mobile.shared

import androidx.compose.runtime.MutableState

private class ServicesMenuAction(
    private val onServicesClick: () -> Unit,
    private val showMenu: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showMenu.value = false
        onServicesClick()
    }
}
