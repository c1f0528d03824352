/*
 * Callable that takes the adapter type the user picked, logs it and starts the wizard for that
 * type in AdaptersViewModel.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.AdaptersViewModel

/** @suppress */
internal class AdapterWizardTypeSelectAction(
  private val adaptersViewModel: AdaptersViewModel,
) : (String) -> Unit {
  /**
   * Each pick calls startWizard again with the new type.
   */
  override fun invoke(adapterType: String) {
    println("[CYNOBEXApp][INFO][AdapterWizard] Selected type: $adapterType")
    adaptersViewModel.startWizard(adapterType)
  }
}
