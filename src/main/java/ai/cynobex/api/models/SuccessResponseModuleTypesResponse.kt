/*
 * Wraps a module-types payload with response metadata; either field missing from the input decodes
 * as null.
 */
package ai.cynobex.api.models

import kotlinx.serialization.Serializable

@Serializable
data class SuccessResponseModuleTypesResponse(
    val data: ModuleTypesResponse? = null,
    val metadata: ResponseMetadata? = null
)
