package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import ai.cynobex.mobile.shared.models.ConnectNodeResult

/**
 * Connects to the node at the given URL through the API client.
 */
internal suspend fun connectNodeUrl(apiClient: CYNOBEXApiClient, nodeUrl: String): ConnectNodeResult {
    // Returns the client's result as is; exceptions reach the caller.
    return apiClient.connectToNode(nodeUrl)
}
