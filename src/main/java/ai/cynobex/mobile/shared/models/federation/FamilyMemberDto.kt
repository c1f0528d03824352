/*
 * Decodes one family member, mapping snake_case JSON keys onto properties; an absent role becomes
 * "member".
 */
package ai.cynobex.mobile.shared.models.federation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FamilyMemberDto(
    @SerialName("key_id") val keyId: String,
    val role: String = "member",
    @SerialName("joined_at") val joinedAt: String? = null,
)
