package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Hard limits for resource usage monitoring.
 */
@Serializable
data class ResourceLimits(
    @SerialName("max_memory_mb")
    val maxMemoryMb: Double,
    @SerialName("max_cpu_percent")
    val maxCpuPercent: Double? = 100.0,
    @SerialName("max_disk_bytes")
    val maxDiskBytes: Long? = 0
)
