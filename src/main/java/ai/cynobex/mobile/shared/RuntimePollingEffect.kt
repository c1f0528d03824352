/*
 * Supplies the DisposableEffect body for the Runtime screen: invoking it starts polling on
 * runtimeViewModel and returns a disposal handler that stops polling.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.RuntimeViewModel

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

class RuntimePollingEffect(
    private val tag: String,
    private val runtimeViewModel: RuntimeViewModel,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        println("[$tag][INFO][Screen.Runtime] Starting runtime polling")
        runtimeViewModel.startPolling()

        // onDispose runs when the effect leaves composition or its keys change, so each
        // startPolling gets one matching stopPolling.
        return disposableEffectScope.onDispose {
            println("[$tag][INFO][Screen.Runtime] Stopping runtime polling")
            runtimeViewModel.stopPolling()
        }
    }
}
