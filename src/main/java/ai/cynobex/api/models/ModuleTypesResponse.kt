/*
 * Deserializes a JSON response of core module and adapter types, with their counts kept separately
 * from the lists.
 */
package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ModuleTypesResponse(
    @SerialName("core_modules") val coreModules: List<ModuleTypeInfo>,
    @SerialName("adapters") val adapters: List<ModuleTypeInfo>,
    @SerialName("total_core") val totalCore: Int,
    @SerialName("total_adapters") val totalAdapters: Int
) {
    /**
     * The empty companion object allows extension functions on ModuleTypesResponse.Companion.
     */
    companion object {}
}
