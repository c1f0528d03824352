package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import ai.cynobex.mobile.shared.viewmodels.SetupViewModel

/**
 * Starts node connection, using the API client to connect to the node URL.
 */
internal suspend fun startNodeConnectionStep(viewModel: SetupViewModel, apiClient: CYNOBEXApiClient) {
    // The view model passes the node URL; connectNodeUrl performs the request.
    viewModel.startNodeConnection { connectNodeUrl(apiClient, it) }
}
