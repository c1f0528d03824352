/*
 * Body for a Compose DisposableEffect that starts config polling on the view model and returns the
 * matching cleanup.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.ConfigViewModel

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

class ConfigPollingEffect(
    private val tag: String,
    private val configViewModel: ConfigViewModel
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        println("[$tag][INFO][Screen.Config] Starting config polling")
        configViewModel.startPolling()

        // The cleanup gets the same tag and view model, so disposal stops the polling started
        // here.
        return ConfigPollingDisposable(tag, configViewModel)
    }
}
