/*
 * Serializable pairing of a room string with its notes.
 */
package ai.cynobex.mobile.shared.models.drive

import kotlinx.serialization.Serializable

/**
 * Defaults let decoding succeed when either field is missing.
 */
@Serializable
data class NoteListing(
    val room: String = "",
    val notes: List<Note> = emptyList(),
)
