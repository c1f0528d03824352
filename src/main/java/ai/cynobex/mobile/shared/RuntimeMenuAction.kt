/*
 * Function object that sets showMenu to false, then calls the onRuntimeClick callback afterwards.
 */
package ai.cynobex.mobile.shared

import androidx.compose.runtime.MutableState

private class RuntimeMenuAction(
    private val onRuntimeClick: () -> Unit,
    private val showMenu: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showMenu.value = false
        onRuntimeClick()
    }
}
