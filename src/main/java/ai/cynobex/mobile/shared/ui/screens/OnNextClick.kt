/*
 * Click handler for the setup wizard's next button, which either advances one step locally or
 * submits the whole setup first. A step is final when it is ACCOUNT_AND_CONFIRMATION, or
 * OPTIONAL_FEATURES with isNodeFlow set. For a final step, the submit runs on the IO dispatcher
 * inside a coroutine, and the step advances only after the server reports success.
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
import kotlinx.coroutines.withContext

/**
 * Handle next button click.
 * For final steps (ACCOUNT_AND_CONFIRMATION, or OPTIONAL_FEATURES in the node flow), submit the complete setup to server.
 */
class OnNextClick(
    private val coroutineScope: CoroutineScope,
    private val viewModel: SetupViewModel,
    private val state: State<SetupFormState>,
    private val apiClient: CYNOBEXApiClient
) : () -> Unit {
    override fun invoke() {
        PlatformLogger.i("SetupScreen", " onNext clicked, currentStep=${state.value.currentStep}, canProceed=${state.value.canProceedFromCurrentStep()}, isNodeFlow=${state.value.isNodeFlow}")
        // Handle final steps - submit the setup to the server
        val isFinalStep = state.value.currentStep == SetupStep.ACCOUNT_AND_CONFIRMATION ||
            (state.value.isNodeFlow && state.value.currentStep == SetupStep.OPTIONAL_FEATURES)
        if (isFinalStep) {
            PlatformLogger.i("SetupScreen", " Final step - launching coroutine to submit setup")
            coroutineScope.launch {
                PlatformLogger.i("SetupScreen", " Coroutine started - calling viewModel.completeSetup")
                try {
                    // The view model builds the request and passes it to apiClient.completeSetup
                    // as the submit function, so the network call stays off the scope's own
                    // dispatcher.
                    val result = withContext(Dispatchers.IO) {
                        viewModel.completeSetup { request -> apiClient.completeSetup(request) }
                    }
                    PlatformLogger.i("SetupScreen", " completeSetup returned: success=${result.success}, error=${result.error}")
                    if (result.success) {
                        PlatformLogger.i("SetupScreen", " Setup successful - advancing to next step")
                        // Runs after withContext returns, back on the scope's dispatcher, so the
                        // step changes only once the submit has finished.
                        viewModel.nextStep()
                    } else {
                        PlatformLogger.i("SetupScreen", " ERROR: Setup failed: ${result.error}")
                    }
                } catch (e: Exception) {
                    PlatformLogger.i("SetupScreen", " EXCEPTION in completeSetup: ${e.message}")
                    e.printStackTrace()
                }
            }
        } else {
            // For non-final steps, just advance
            PlatformLogger.i("SetupScreen", " Not final step - calling viewModel.nextStep()")
            // Non-final steps advance synchronously, with no coroutine.
            viewModel.nextStep()
        }
    }
}
