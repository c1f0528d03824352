package ai.cynobex.mobile.shared.models.federation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response carrying a holder's recovery key.
 */
@Serializable
public data class RecoveryKeyResponseDto(
    @SerialName("holder_key_id") val holderKeyId: String,
    @SerialName("recovery_key") val recoveryKey: CommittedKeyDto,
    val recorded: List<String> = emptyList(),
)
