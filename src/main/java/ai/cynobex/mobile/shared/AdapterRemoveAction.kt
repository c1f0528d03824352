/*
 * Callable that takes an adapter id, logs it and asks the shared AdaptersViewModel to remove that
 * adapter.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.AdaptersViewModel

/** @suppress */
internal class AdapterRemoveAction(
  private val adaptersViewModel: AdaptersViewModel,
) : (String) -> Unit {
  /**
   * No confirmation step happens here, so each call goes straight to removeAdapter.
   */
  override fun invoke(adapterId: String) {
    println("[CYNOBEXApp][INFO][Screen.Adapters] Removing adapter: $adapterId")
    adaptersViewModel.removeAdapter(adapterId)
  }
}
