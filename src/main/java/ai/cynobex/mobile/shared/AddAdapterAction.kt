/*
 * Callable that logs a request to add an adapter and hands it to the shared AdaptersViewModel
 * without arguments.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.AdaptersViewModel

/** @suppress */
internal class AddAdapterAction(
  private val adaptersViewModel: AdaptersViewModel,
) : () -> Unit {
  /**
   * No adapter type or data is passed here; addAdapter gets no arguments.
   */
  override fun invoke() {
    println("[CYNOBEXApp][INFO][Screen.Adapters] Add adapter requested")
    adaptersViewModel.addAdapter()
  }
}
