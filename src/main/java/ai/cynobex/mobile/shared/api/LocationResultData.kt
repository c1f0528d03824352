package ai.cynobex.mobile.shared.api

/**
 * Location search result.
 */
data class LocationResultData(
    val city: String,
    val region: String?,
    val country: String,
    val countryCode: String,
    val latitude: Double,
    val longitude: Double,
    val population: Int,
    val timezone: String?,
    val displayName: String
)
