package ai.cynobex.mobile.shared.models.federation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One recovery-key entry of a holder, as sent on the wire.
 */
@Serializable
public data class RecoveryKeyEntryDto(
    @SerialName("holder_key_id") val holderKeyId: String,
    /** Single-string identifier for this entry. */
    @SerialName("recovery_key_id") val recoveryKeyId: String? = null,
    val commitment: String? = null,
    /** One of the [RecoveryKeySource] tags. */
    val source: String? = null,
)
