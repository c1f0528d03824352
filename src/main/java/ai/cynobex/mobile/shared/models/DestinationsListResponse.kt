package ai.cynobex.mobile.shared.models

import kotlinx.serialization.Serializable

/**
 * Response with destinations list (this is the data field inside the wrapper)
 */
@Serializable
data class DestinationsListResponse(
    val destinations: List<ExportDestination>,
    val total: Int,
)
