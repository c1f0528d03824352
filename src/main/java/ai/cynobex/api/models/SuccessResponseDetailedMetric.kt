/*
 * Serializable envelope: optional DetailedMetric data plus optional metadata, both null when
 * absent.
 */
package ai.cynobex.api.models

import kotlinx.serialization.Serializable

@Serializable
data class SuccessResponseDetailedMetric (

    val data: DetailedMetric? = null,

    val metadata: ResponseMetadata? = null

)
