/*
 * Callback that shows the menu by setting the shared showMenu state to true.
 */
package ai.cynobex.mobile.shared

import androidx.compose.runtime.MutableState

internal class OpenMenuAction(
    private val showMenu: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showMenu.value = true
    }
}
