/*
 * Callback for a refresh the user starts: it logs under the Runtime screen tag, then asks the
 * runtime view model to refresh.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.RuntimeViewModel

internal class RefreshRuntimeAction(private val runtimeViewModel: RuntimeViewModel) : () -> Unit {
    override fun invoke() {
                println("[CYNOBEXApp][INFO][Screen.Runtime] User triggered refresh")
                runtimeViewModel.refresh()
            
    }
}
