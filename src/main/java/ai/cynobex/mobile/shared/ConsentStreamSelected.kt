/*
 * Function object that logs a chosen stream id and passes it unchanged to
 * ConsentViewModel.changeStream.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.ConsentViewModel

class ConsentStreamSelected(
    private val consentViewModel: ConsentViewModel
) : (String) -> Unit {
    override fun invoke(streamId: String) {
        println("[CYNOBEXApp][INFO][Screen.Consent] Stream selected: $streamId")
        consentViewModel.changeStream(streamId)
    }
}
