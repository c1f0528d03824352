/*
 * Describes one configuration entry in JSON form: its key, an arbitrary JSON value with its
 * previous value, and audit, versioning, sensitivity and scope metadata.
 */
package ai.cynobex.api.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class ConfigNodeAttributes(
    @SerialName("created_by")
    val createdBy: String,
    val key: String,
    val value: JsonElement?,
    val description: String,
    val category: String,
    @SerialName("value_type")
    val valueType: String,
    @SerialName("created_at")
    val createdAt: Instant? = null,
    @SerialName("updated_at")
    val updatedAt: Instant? = null,
    @SerialName("updated_by")
    val updatedBy: String? = null,
    val tags: List<String>? = null,
    val version: Int? = 1,
    @SerialName("secret_refs")
    val secretRefs: List<String>? = null,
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
    val scope: String? = "system",
    @SerialName("applies_to")
    val appliesTo: List<String>? = null,
    @SerialName("is_active")
    val isActive: Boolean? = true,
    @SerialName("expires_at")
    val expiresAt: Instant? = null
)
