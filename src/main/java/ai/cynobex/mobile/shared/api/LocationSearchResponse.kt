/*
 * Holds a location search query, its count and its LocationResultData matches.
 */
package ai.cynobex.mobile.shared.api

data class LocationSearchResponse(
    val results: List<LocationResultData>,
    val query: String,
    val count: Int
)
