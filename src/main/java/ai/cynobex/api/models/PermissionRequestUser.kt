/*
 * Models a user with a role and a permission request time as a serializable record, mapping
 * snake_case JSON keys to properties and reading the time as an ISO-8601 string.
 */
package ai.cynobex.api.models

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Email and both oauth fields may be left out of the JSON and become null; the other fields must
 * be present.
 */
@Serializable
data class PermissionRequestUser(
    val id: String,
    val role: UserRole,
    @SerialName("permission_requested_at")
    @Serializable(with = InstantIso8601Serializer::class)
    val permissionRequestedAt: Instant,
    @SerialName("has_send_messages")
    val hasSendMessages: Boolean,
    val email: String? = null,
    @SerialName("oauth_name")
    val oauthName: String? = null,
    @SerialName("oauth_picture")
    val oauthPicture: String? = null,
)
