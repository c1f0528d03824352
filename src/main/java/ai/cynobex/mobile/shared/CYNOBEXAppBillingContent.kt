/*
 * Shows the Billing screen. It runs loadBillingOnEntry once when the screen enters composition and
 * logs each change of the error and success flows. The screen gets a purchase handler built on the
 * purchase launcher, which may be null, and a Back handler.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.ui.screens.BillingScreen
import ai.cynobex.mobile.shared.viewmodels.BillingViewModel
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/** The Billing screen's wiring: balance on entry, purchases through the host's store, logs. */
internal class CYNOBEXAppBillingContent(
    private val billingViewModel: BillingViewModel,
    private val tag: String,
    private val purchaseLauncher: PurchaseLauncher?,
    private val currentScreen: MutableState<Screen>,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Keyed on the view model, so recomposition does not run it again; only entering the
        // screen or getting a new view model restarts it.
        LaunchedEffect(billingViewModel) { loadBillingOnEntry(tag, billingViewModel) }
        val error = billingViewModel.error.collectAsState()
        val success = billingViewModel.success.collectAsState()
        LaunchedEffect(error.value) { logBillingError(error) }
        LaunchedEffect(success.value) { logBillingSuccess(success) }
        // remember has no keys here, so both handlers keep the launcher, view model and screen
        // state from the first composition for as long as this call stays composed.
        BillingScreen(
            billingViewModel,
            onPurchase = remember { PurchaseProductAction(purchaseLauncher, billingViewModel) },
            onBack = remember { NavigateToInteractFirst(currentScreen) },
            modifier = Modifier.padding(paddingValues),
        )
    }
}
