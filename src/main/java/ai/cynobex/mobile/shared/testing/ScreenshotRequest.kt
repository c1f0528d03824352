package ai.cynobex.mobile.shared.testing

import kotlinx.serialization.Serializable

/**
 * Wire DTO for a screenshot request: the target [path] and the
 * image [format], which defaults to "png".
 */
@Serializable
data class ScreenshotRequest(
    val path: String,
    val format: String? = "png"
)
