package ai.cynobex.mobile.shared.models.federation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wire shape for the recovery keys listing.
 *
 * `complete` reports whether the recovery key set is complete.
 */
@Serializable
data class RecoveryKeysDto(
    val complete: Boolean = false,
    @SerialName("recovery_keys")
    val recoveryKeys: List<RecoveryKeyEntryDto> = emptyList(),
)
