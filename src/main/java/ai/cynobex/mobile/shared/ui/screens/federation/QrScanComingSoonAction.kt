package ai.cynobex.mobile.shared.ui.screens.federation

import androidx.compose.material3.SnackbarHostState

/**
 * QrScanComingSoonAction -- shows a placeholder snackbar while QR scanning
 * is not available.
 */
private class QrScanComingSoonAction(private val snackbarHostState: SnackbarHostState) {
    /**
     * Suspends until the snackbar is dismissed, so call it from a coroutine.
     */
    suspend operator fun invoke() {
        snackbarHostState.showSnackbar("QR scanning coming soon")
    }
}
