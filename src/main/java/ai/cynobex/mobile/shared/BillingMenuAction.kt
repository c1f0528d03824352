/*
 * Function object that sets showMenu to false and only afterwards calls the onBillingClick
 * callback.
 */
package ai.cynobex.mobile.shared

import androidx.compose.runtime.MutableState

private class BillingMenuAction(
    private val onBillingClick: () -> Unit,
    private val showMenu: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showMenu.value = false
        onBillingClick()
    }
}
