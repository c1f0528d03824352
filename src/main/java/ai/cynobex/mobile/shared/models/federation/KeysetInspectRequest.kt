package ai.cynobex.mobile.shared.models.federation

import kotlinx.serialization.Serializable

/**
 * Request to inspect the keyset staged at [dir].
 */
@Serializable
data class KeysetInspectRequest(
    val dir: String,
)
