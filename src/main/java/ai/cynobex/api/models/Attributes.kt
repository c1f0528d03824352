/*
 * Holds one flat, JSON-serializable bag of optional attributes that can describe several kinds of
 * record, such as stored text content with embedding details, numeric metrics with statistics and
 * thresholds, log entries, timed spans and audit fields. Decoding maps snake_case JSON keys to
 * camelCase properties through SerialName, and any key missing from the input takes the
 * constructor default. Timestamps use the kotlinx-datetime Instant type, validationRules resolves
 * its Map serializer through the serializers module, and previousValue keeps arbitrary JSON
 * untouched. Because every property is nullable, callers must null-check each one before use.
 */
package ai.cynobex.api.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Most defaults are null, but twelve are not: version 1, contentType "text", importance 0.5,
 * confidence 1.0, sourceType "internal", accessCount 0, isSensitive false, requiresAuthority
 * false, scope "system", isActive true, sampleCount 1 and retentionPolicy "raw". A default applies
 * only when the key is absent. An explicit JSON null still yields null, unless the Json instance
 * coerces input values. For example, {"version": null} gives version null, while {} gives version
 * 1. With encodeDefaults left false, which is the library default, encoding omits properties equal
 * to their default, so a default Attributes() encodes as {}. The Contextual map inside
 * validationRules needs a serializer registered in the SerializersModule, or serializing that
 * property fails.
 */
@Serializable
data class Attributes(
    @SerialName("created_by")
    val createdBy: String? = null,
    @SerialName("content")
    val content: String? = null,
    @SerialName("memory_type")
    val memoryType: String? = null,
    @SerialName("source")
    val source: String? = null,
    @SerialName("key")
    val key: String? = null,
    @SerialName("value")
    val value: Double? = null,
    @SerialName("description")
    val description: String? = null,
    @SerialName("category")
    val category: String? = null,
    @SerialName("value_type")
    val valueType: String? = null,
    @SerialName("metric_name")
    val metricName: String? = null,
    @SerialName("metric_type")
    val metricType: String? = null,
    @SerialName("start_time")
    val startTime: Instant? = null,
    @SerialName("end_time")
    val endTime: Instant? = null,
    @SerialName("duration_seconds")
    val durationSeconds: Double? = null,
    @SerialName("service_name")
    val serviceName: String? = null,
    @SerialName("log_message")
    val logMessage: String? = null,
    @SerialName("log_level")
    val logLevel: String? = null,
    @SerialName("created_at")
    val createdAt: Instant? = null,
    @SerialName("updated_at")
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
    val lastAccessed: Instant? = null,
    @SerialName("related_memories")
    val relatedMemories: List<String>? = null,
    @SerialName("derived_from")
    val derivedFrom: String? = null,
    @SerialName("embedding_model")
    val embeddingModel: String? = null,
    @SerialName("embedding_dimensions")
    val embeddingDimensions: Int? = null,
    @SerialName("validation_rules")
    val validationRules: List<@Contextual Map<String, ResponseGetSystemStatusV1TransparencyStatusGetValue>>? = null,
    @SerialName("is_sensitive")
    val isSensitive: Boolean? = false,
    @SerialName("requires_authority")
    val requiresAuthority: Boolean? = false,
    @SerialName("previous_value")
    val previousValue: JsonElement? = null,
    @SerialName("change_reason")
    val changeReason: String? = null,
    @SerialName("approved_by")
    val approvedBy: String? = null,
    @SerialName("scope")
    val scope: String? = "system",
    @SerialName("applies_to")
    val appliesTo: List<String>? = null,
    @SerialName("is_active")
    val isActive: Boolean? = true,
    @SerialName("expires_at")
    val expiresAt: Instant? = null,
    @SerialName("unit")
    val unit: String? = null,
    @SerialName("aggregation_type")
    val aggregationType: String? = null,
    @SerialName("sample_count")
    val sampleCount: Int? = 1,
    @SerialName("min_value")
    val minValue: Double? = null,
    @SerialName("max_value")
    val maxValue: Double? = null,
    @SerialName("mean_value")
    val meanValue: Double? = null,
    @SerialName("std_deviation")
    val stdDeviation: Double? = null,
    @SerialName("percentiles")
    val percentiles: Map<String, Double>? = null,
    @SerialName("labels")
    val labels: Map<String, String>? = null,
    @SerialName("host")
    val host: String? = null,
    @SerialName("warning_threshold")
    val warningThreshold: Double? = null,
    @SerialName("critical_threshold")
    val criticalThreshold: Double? = null,
    @SerialName("threshold_direction")
    val thresholdDirection: String? = null,
    @SerialName("resource_type")
    val resourceType: String? = null,
    @SerialName("resource_limit")
    val resourceLimit: Double? = null,
    @SerialName("log_tags")
    val logTags: Map<String, String>? = null,
    @SerialName("retention_policy")
    val retentionPolicy: String? = "raw",
)
