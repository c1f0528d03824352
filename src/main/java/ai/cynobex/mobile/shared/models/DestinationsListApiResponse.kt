package ai.cynobex.mobile.shared.models

import kotlinx.serialization.Serializable

/**
 * API response wrapper
 * Contains success flag, data, and error fields
 */
@Serializable
data class DestinationsListApiResponse(
    val success: Boolean = true,
    val data: DestinationsListResponse? = null,
    val error: String? = null,
)
