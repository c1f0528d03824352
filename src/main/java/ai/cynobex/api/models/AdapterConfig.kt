package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Configuration for a single adapter with metadata
 */
@Serializable
data class AdapterConfig(
    val id: String,
    val name: String,
    val description: String,
    @SerialName("enabled_by_default")
    val enabledByDefault: Boolean? = false,
    @SerialName("required_env_vars")
    val requiredEnvVars: List<String>? = null,
    @SerialName("optional_env_vars")
    val optionalEnvVars: List<String>? = null,
    @SerialName("platform_requirements")
    val platformRequirements: List<String>? = null,
    @SerialName("platform_available")
    val platformAvailable: Boolean? = true,
    @SerialName("requires_binaries")
    val requiresBinaries: Boolean? = false,
    @SerialName("required_binaries")
    val requiredBinaries: List<String>? = null,
    @SerialName("supported_platforms")
    val supportedPlatforms: List<String>? = null,
    @SerialName("requires_cynobex_services")
    val requiresCynobexServices: Boolean? = false,
)
