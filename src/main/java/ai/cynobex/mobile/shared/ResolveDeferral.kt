/*
 * A three-string callback that logs the deferral id and resolution, then passes id, resolution and
 * guidance unchanged to the view model; guidance is not logged.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.WiseAuthorityViewModel

class ResolveDeferral(
    private val wiseAuthorityViewModel: WiseAuthorityViewModel,
) : (String, String, String) -> Unit {
    override fun invoke(
        deferralId: String,
        resolution: String,
        guidance: String,
    ) {
        println("[CYNOBEXApp][INFO][Screen.WiseAuthority] Resolving deferral: $deferralId -> $resolution")
        wiseAuthorityViewModel.resolveDeferral(deferralId, resolution, guidance)
    }
}
