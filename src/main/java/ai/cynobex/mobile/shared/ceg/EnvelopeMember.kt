package ai.cynobex.mobile.shared.ceg

import androidx.compose.runtime.Immutable

/**
 * One member of the signed envelope: its id, wire name, section and the
 * localization keys for its label and gloss.
 */
@Immutable
data class EnvelopeMember(
    val id: String,
    val wire: String,
    val ccSection: String,
    val labelKey: String,
    val glossKey: String,
)
