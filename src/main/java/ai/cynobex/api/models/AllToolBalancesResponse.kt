package ai.cynobex.api.models

import kotlinx.serialization.Serializable

/**
 * Credit balances of all tools.
 */
@Serializable
data class AllToolBalancesResponse(
    val balances: List<ToolBalanceResponse>
)
