/*
 * Body for a Compose DisposableEffect: entering the effect starts services polling, and the
 * returned onDispose stops it.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.ServicesViewModel
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

// Services screen lifecycle - start/stop polling
    class ServicesPollingEffect(
        private val tag: String,
        private val servicesViewModel: ServicesViewModel,
    ) : (DisposableEffectScope) -> DisposableEffectResult {
        override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
            println("[$tag][INFO][Screen.Services] Starting services polling")
            servicesViewModel.startPolling()
            // Returning onDispose ties stopPolling to the effect leaving composition or restarting
            // after a key change.
            return scope.onDispose {
                println("[$tag][INFO][Screen.Services] Stopping services polling")
                servicesViewModel.stopPolling()
            }
        }
    }
