package ai.cynobex.mobile.shared.viewmodels

/**
 * Map a [WalletStatus] onto its [WalletBadgeState].
 * Order matters: an in-flight load paints `INITIALIZING`; a failed read paints
 * `NOT_READ`; no wallet paints `NO_WALLET`; otherwise the balance decides
 * between `FUNDED` and `EMPTY`.
 */
fun WalletStatus.badgeState(): WalletBadgeState = when {
    // Checked first: a load in flight outranks every other flag.
    isInitializing -> WalletBadgeState.INITIALIZING
    // A failed read never shows as no wallet.
    readFailed -> WalletBadgeState.NOT_READ
    !hasWallet -> WalletBadgeState.NO_WALLET
    // Any balance other than "0.00" or "0" counts as funded.
    balance != "0.00" && balance != "0" -> WalletBadgeState.FUNDED
    else -> WalletBadgeState.EMPTY
}
