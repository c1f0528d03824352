/*
 * Function object that closes the menu via showMenu before calling the onSystemClick callback.
 */
package ai.cynobex.mobile.shared

import androidx.compose.runtime.MutableState

private class SystemMenuAction(
    private val onSystemClick: () -> Unit,
    private val showMenu: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showMenu.value = false
        onSystemClick()
    }
}
