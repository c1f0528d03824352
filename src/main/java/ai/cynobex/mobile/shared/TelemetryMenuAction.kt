/*
 * Function object that sets showMenu to false, then runs the wrapped onTelemetryClick callback.
 */
package ai.cynobex.mobile.shared

import androidx.compose.runtime.MutableState

private class TelemetryMenuAction(
    private val onTelemetryClick: () -> Unit,
    private val showMenu: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showMenu.value = false
        onTelemetryClick()
    }
}
