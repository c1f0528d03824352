package ai.cynobex.mobile.shared.viewmodels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A local LLM server the agent server found running, with the model it serves. */
@Serializable
data class DiscoveredLlmServer(
    val name: String,
    val url: String,
    val model: String,
)

/** What starting the local LLM server did; a model not yet on disk needs a confirmed download. */
@Serializable
data class StartLocalServerResult(
    val success: Boolean,
    @SerialName("requires_download") val requiresDownload: Boolean = false,
    @SerialName("download_size") val downloadSize: String? = null,
    @SerialName("estimated_ready_seconds") val estimatedReadySeconds: Int = 0,
    val message: String? = null,
)
