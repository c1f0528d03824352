/*
 * A no-argument callback that logs a refresh request and then delegates to the view model's
 * refresh.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.WiseAuthorityViewModel

class RefreshWiseAuthority(
    private val wiseAuthorityViewModel: WiseAuthorityViewModel,
) : () -> Unit {
    override fun invoke() {
        println("[CYNOBEXApp][INFO][Screen.WiseAuthority] User triggered refresh")
        wiseAuthorityViewModel.refresh()
    }
}
