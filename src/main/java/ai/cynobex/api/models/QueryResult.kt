/*
 * Describes one query result: an id, a type, a timestamp and a map of named values.
 */
package ai.cynobex.api.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/**
 * Each value in data goes through the serializer named in its annotation, and timestamp uses the
 * default kotlinx.datetime Instant serializer.
 */
@Serializable
data class QueryResult(
    val id: String,
    val type: String,
    val timestamp: Instant,
    val data: Map<String, @Serializable(with = ResponseGetSystemStatusV1TransparencyStatusGetValueSerializer::class) ResponseGetSystemStatusV1TransparencyStatusGetValue>
)
