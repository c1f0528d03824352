/*
 * Function object that sets showMenu to false first, then calls the onConsentClick callback.
 */
package ai.cynobex.mobile.shared

import androidx.compose.runtime.MutableState

private class ConsentMenuAction(
    private val onConsentClick: () -> Unit,
    private val showMenu: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showMenu.value = false
        onConsentClick()
    }
}
