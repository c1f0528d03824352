package ai.cynobex.mobile.shared.viewmodels

import ai.cynobex.mobile.shared.models.federation.FinalGenesisStatusDto

/** GET the launch status of the currently selected node. */
internal suspend fun FinalGenesisViewModel.fetchFinalGenesisStatus(): FinalGenesisStatusDto =
    apiClient.getFinalGenesisStatus(nodeUrl())
