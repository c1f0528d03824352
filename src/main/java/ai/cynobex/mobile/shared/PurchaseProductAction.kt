/*
 * Starts an in-app credit purchase for the chosen product through an optional launcher. If no
 * launcher was supplied, it reports an error to the billing view model instead, so the outcome
 * still reaches billing state.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.ui.screens.CreditProduct
import ai.cynobex.mobile.shared.viewmodels.BillingViewModel

internal class PurchaseProductAction(
    private val purchaseLauncher: PurchaseLauncher?,
    private val billingViewModel: BillingViewModel
) : (CreditProduct) -> Unit {
    override fun invoke(selectedProduct: CreditProduct) {
                println("[CYNOBEXApp][INFO][Screen.Billing] Launching purchase for: ${selectedProduct.productId}")
                // A null launcher sends the call to onPurchaseError with a fixed message, and no
                // purchase is started.
                if (purchaseLauncher != null) {
                    // Update state to purchasing before launching
                    billingViewModel.onPurchaseStarted(selectedProduct.productId)
                    // Only the product id is passed to the launcher; other CreditProduct fields
                    // are not used here.
                    purchaseLauncher.launchPurchase(selectedProduct.productId)
                } else {
                    println("[CYNOBEXApp][WARN][Screen.Billing] No purchase launcher available")
                    billingViewModel.onPurchaseError("In-app purchases not available on this platform")
                }
            
    }
}
