/*
 * Cleanup half of the config polling effect: when Compose disposes the effect, it logs under the
 * tag and calls ConfigViewModel.stopPolling.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.ConfigViewModel

import androidx.compose.runtime.DisposableEffectResult

class ConfigPollingDisposable(
    private val tag: String,
    private val configViewModel: ConfigViewModel
) : DisposableEffectResult {
    override fun dispose() {
        println("[$tag][INFO][Screen.Config] Stopping config polling")
        configViewModel.stopPolling()
    }
}
