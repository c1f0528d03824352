package ai.cynobex.mobile.shared.platform

import androidx.compose.runtime.Composable

/**
 * Both parameters are ignored here, so onBack is never invoked on desktop.
 */
@Composable
fun PlatformBackHandler(enabled: Boolean, onBack: () -> Unit) {
    // Desktop has no system back button, so there is nothing to handle.
}
