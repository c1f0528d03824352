package ai.cynobex.mobile.shared.models.federation

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Trust-root listing.
 */
@Serializable
data class TrustRootListingDto(
  /**
   * Posture kept as raw JSON.
   */
  val posture: JsonElement? = null,
  val banner: String? = null,
  val entrenched: Boolean = false,
  val roots: List<TrustRootEntryDto> = emptyList(),
)
