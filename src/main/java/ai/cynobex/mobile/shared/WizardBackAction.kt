/*
 * Callable that logs a wizard back press and asks AdaptersViewModel to go back a step.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.AdaptersViewModel

/** @suppress */
internal class WizardBackAction(
  private val adaptersViewModel: AdaptersViewModel,
) : () -> Unit {
  /**
   * Only wizardBack is called; closing the wizard is handled by WizardDismissAction.
   */
  override fun invoke() {
    println("[CYNOBEXApp][INFO][AdapterWizard] Back pressed")
    adaptersViewModel.wizardBack()
  }
}
