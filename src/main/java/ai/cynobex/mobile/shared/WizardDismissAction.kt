/*
 * Callable that logs that the wizard dialog was dismissed and closes the wizard in
 * AdaptersViewModel.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.AdaptersViewModel

/** @suppress */
internal class WizardDismissAction(
  private val adaptersViewModel: AdaptersViewModel,
) : () -> Unit {
  /**
   * Dismissal calls closeWizard directly; no step data is submitted first.
   */
  override fun invoke() {
    println("[CYNOBEXApp][INFO][AdapterWizard] Dialog dismissed")
    adaptersViewModel.closeWizard()
  }
}
