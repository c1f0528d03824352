/*
 * Click handler that moves the setup wizard back one step and, when leaving the node auth step of
 * the node flow, also asks the server to reset device auth. The reset runs in a coroutine on the
 * IO dispatcher, while previousStep runs straight away without waiting for it.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import ai.cynobex.mobile.shared.platform.PlatformLogger
import ai.cynobex.mobile.shared.viewmodels.SetupFormState
import ai.cynobex.mobile.shared.viewmodels.SetupStep
import ai.cynobex.mobile.shared.viewmodels.SetupViewModel
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handle back button click.
 * When backing out of NODE_AUTH, resets device auth state on the server.
 */
class OnBackClick(
    private val coroutineScope: CoroutineScope,
    private val viewModel: SetupViewModel,
    private val state: State<SetupFormState>,
    private val apiClient: CYNOBEXApiClient
) : () -> Unit {
    /**
     * Both step checks read state before previousStep is called, so they see the step being left,
     * not the one being entered.
     */
    override fun invoke() {
        // If backing out of NODE_AUTH, reset server-side device auth state
        if (state.value.isNodeFlow && state.value.currentStep == SetupStep.NODE_AUTH) {
            PlatformLogger.i("SetupScreen", "Backing out of NODE_AUTH - resetting server device auth state")
            // A failed reset is only logged; it never stops or undoes the step change.
            coroutineScope.launch(Dispatchers.IO) {
                try {
                    apiClient.resetDeviceAuthOnServer()
                } catch (e: Exception) {
                    PlatformLogger.w("SetupScreen", "Failed to reset device auth on server: ${e.message}")
                }
            }
        }
        viewModel.previousStep()
    }
}
