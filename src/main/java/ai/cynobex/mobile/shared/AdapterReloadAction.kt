/*
 * Callable that takes an adapter id, logs it and asks the shared AdaptersViewModel to reload that
 * adapter.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.AdaptersViewModel

/** @suppress */
internal class AdapterReloadAction(
  private val adaptersViewModel: AdaptersViewModel,
) : (String) -> Unit {
  /**
   * The id goes to the view model unchanged and is not checked here.
   */
  override fun invoke(adapterId: String) {
    println("[CYNOBEXApp][INFO][Screen.Adapters] Reloading adapter: $adapterId")
    adaptersViewModel.reloadAdapter(adapterId)
  }
}
