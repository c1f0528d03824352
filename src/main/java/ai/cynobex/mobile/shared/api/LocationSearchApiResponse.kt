/*
 * Serializable location search payload; a missing results field decodes as an empty list.
 */
package ai.cynobex.mobile.shared.api

import kotlinx.serialization.Serializable

@Serializable
data class LocationSearchApiResponse(
    val results: List<LocationResultApiData> = emptyList(),
    val query: String,
    val count: Int
)
