package ai.cynobex.api.models

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Memory node attributes.
 */
@Serializable
data class MemoryNodeAttributes(
    @SerialName("created_by")
    val createdBy: String,
    @SerialName("content")
    val content: String,
    @SerialName("memory_type")
    val memoryType: String,
    @SerialName("source")
    val source: String,

    @SerialName("created_at")
    @Serializable(with = InstantIso8601Serializer::class)
    val createdAt: Instant? = null,
    @SerialName("updated_at")
    @Serializable(with = InstantIso8601Serializer::class)
    val updatedAt: Instant? = null,
    @SerialName("updated_by")
    val updatedBy: String? = null,

    @SerialName("tags")
    val tags: List<String>? = null,
    @SerialName("version")
    val version: Int? = 1,
    @SerialName("secret_refs")
    val secretRefs: List<String>? = null,
    @SerialName("content_type")
    val contentType: String? = "text",
    @SerialName("importance")
    val importance: Double? = 0.5,
    @SerialName("confidence")
    val confidence: Double? = 1.0,

    @SerialName("source_type")
    val sourceType: String? = "internal",
    @SerialName("channel_id")
    val channelId: String? = null,
    @SerialName("user_id")
    val userId: String? = null,
    @SerialName("task_id")
    val taskId: String? = null,

    @SerialName("access_count")
    val accessCount: Int? = 0,
    @SerialName("last_accessed")
    @Serializable(with = InstantIso8601Serializer::class)
    val lastAccessed: Instant? = null,

    @SerialName("related_memories")
    val relatedMemories: List<String>? = null,
    @SerialName("derived_from")
    val derivedFrom: String? = null,

    @SerialName("embedding_model")
    val embeddingModel: String? = null,
    @SerialName("embedding_dimensions")
    val embeddingDimensions: Int? = null,
)
