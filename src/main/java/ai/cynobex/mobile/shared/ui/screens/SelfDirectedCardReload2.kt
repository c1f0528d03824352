/*
 * Passes its client and both states straight to reloadStandings, so loading and outcome change
 * exactly as that call changes them.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import ai.cynobex.mobile.shared.models.selfreader.SelfStandingOutcome
import androidx.compose.runtime.MutableState

private suspend fun SelfDirectedCardReload2(
    apiClient: CYNOBEXApiClient,
    loading: MutableState<Boolean>,
    outcome: MutableState<SelfStandingOutcome>
) = reloadStandings(apiClient, loading, outcome)
