package ai.cynobex.mobile.shared

/** A host's in-app store: starts the purchase of one credit product. */
interface PurchaseLauncher {
    fun launchPurchase(productId: String)
}
