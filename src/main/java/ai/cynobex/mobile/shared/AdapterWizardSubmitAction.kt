/*
 * Callable for the adapter wizard that passes one step's field map to the shared AdaptersViewModel
 * after logging how many fields it holds.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.AdaptersViewModel

/** @suppress */
internal class AdapterWizardSubmitAction(
  private val adaptersViewModel: AdaptersViewModel,
) : (Map<String, String>) -> Unit {
  /**
   * Only the field count is logged, not the values, and the same map object is handed on.
   */
  override fun invoke(stepData: Map<String, String>) {
    println("[CYNOBEXApp][INFO][AdapterWizard] Submitting step with ${stepData.size} fields")
    adaptersViewModel.submitWizardStep(stepData)
  }
}
