/*
 * Prints the message held in waSuccess as an info line and then asks the view model to clear it; a
 * null value does nothing.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.WiseAuthorityViewModel
import androidx.compose.runtime.State

class LogWaSuccess(
    private val wiseAuthorityViewModel: WiseAuthorityViewModel,
    private val waSuccess: State<String?>,
) {
    suspend operator fun invoke() {
        waSuccess.value?.let { successMsg ->
            println("[CYNOBEXApp][INFO][Screen.WiseAuthority] Success: $successMsg")
            // Clear success after logging it
            wiseAuthorityViewModel.clearSuccess()
        }
    }
}
