package ai.cynobex.mobile.shared.api

/**
 * status is free text, not an enum; lastUpdated stays unparsed.
 */
data class RuntimeTaskData(
    val taskId: String,
    val status: String,
    val thoughtCount: Int,
    val lastUpdated: String,
)
