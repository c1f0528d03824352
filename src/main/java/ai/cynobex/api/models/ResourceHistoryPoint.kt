package ai.cynobex.api.models

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Single historical resource usage sample with timestamp, CPU%, and memory (MB).
 */
@Serializable
data class ResourceHistoryPoint(
    val timestamp: Instant,
    @SerialName("cpu_percent") val cpuPercent: Double,
    @SerialName("memory_mb") val memoryMb: Double
)
