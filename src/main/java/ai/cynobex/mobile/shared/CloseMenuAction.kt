/*
 * Callback that hides the menu by setting the shared showMenu state to false.
 */
package ai.cynobex.mobile.shared

import androidx.compose.runtime.MutableState

internal class CloseMenuAction(
    private val showMenu: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showMenu.value = false
    }
}
