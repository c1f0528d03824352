/*
 * Sends one self-directed act chosen by the prompt's axis and declaring flag, stores its outcome
 * in the shared Compose states, and re-reads standings only when the act was recorded.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import ai.cynobex.mobile.shared.models.selfreader.SelfActOutcome
import ai.cynobex.mobile.shared.models.selfreader.SelfStandingOutcome
import androidx.compose.runtime.MutableState

private suspend fun SelfDirectedCardAct(
    prompt: SelfActPrompt,
    apiClient: CYNOBEXApiClient,
    delegationId: String,
    reason: String,
    compelledBy: String,
    lastAct: MutableState<SelfActOutcome?>,
    working: MutableState<Boolean>,
    review: MutableState<SelfActReview?>,
    loading: MutableState<Boolean>,
    outcome: MutableState<SelfStandingOutcome>
) {
    // The pair is matched by value: legal_compulsion with declaring false, or any unlisted axis,
    // falls through to selfCompulsionLifted, and compelledBy is sent only when declaring
    // compulsion.
    val result: SelfActOutcome = when (prompt.axis to prompt.declaring) {
        "load_shed" to true -> apiClient.selfShedLoad(delegationId, reason)
        "load_shed" to false -> apiClient.selfResumeLoad(delegationId, reason)
        "accepting" to true -> apiClient.selfStopAccepting(delegationId, reason)
        "accepting" to false -> apiClient.selfResumeAccepting(delegationId, reason)
        "legal_compulsion" to true ->
            apiClient.selfDeclareCompelled(delegationId, reason, compelledBy)
        else -> apiClient.selfCompulsionLifted(delegationId, reason)
    }
    // These writes run only after the call returns, so if it throws, working and review keep their
    // earlier values.
    lastAct.value = result
    working.value = false
    review.value = null
    // A recorded act changes the standing, so re-read it.
    if (result is SelfActOutcome.Recorded) reloadStandings(apiClient, loading, outcome)
}
