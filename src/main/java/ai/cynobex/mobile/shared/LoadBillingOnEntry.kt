/*
 * Suspend helper run when the billing screen opens: it logs with the caller's tag, then asks for
 * the balance.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.BillingViewModel

internal suspend fun loadBillingOnEntry(
    tag: String,
    billingViewModel: BillingViewModel
) {
    println("[$tag][INFO][Screen.Billing] Loading balance on screen entry")
    billingViewModel.loadBalance()
}
