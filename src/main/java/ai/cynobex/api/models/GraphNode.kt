/*
 * Models a graph node for kotlinx serialization, with snake_case JSON keys for the bookkeeping
 * fields and ISO-8601 strings for both timestamps.
 */
package ai.cynobex.api.models

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be left out of the JSON, but id, type, scope and attributes are
 * required; a missing version becomes 1, while an explicit null stays null.
 */
@Serializable
data class GraphNode(
    /* ---------- identity ---------- */
    val id: String,
    val type: NodeType,
    val scope: GraphScope,
    val attributes: Attributes,
    /* ---------- bookkeeping ---------- */
    val version: Int? = 1,
    @SerialName("updated_by") val updatedBy: String? = null,
    @SerialName("updated_at")
    @Serializable(with = InstantIso8601Serializer::class)
    val updatedAt: Instant? = null,
    @SerialName("consent_stream") val consentStream: ConsentStream? = null,
    @SerialName("expires_at")
    @Serializable(with = InstantIso8601Serializer::class)
    val expiresAt: Instant? = null
)
