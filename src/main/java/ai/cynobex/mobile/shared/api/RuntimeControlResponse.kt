package ai.cynobex.mobile.shared.api

/**
 * message may be null; processorState is always present as text.
 */
data class RuntimeControlResponse(
    val processorState: String,
    val message: String?,
)
