package ai.cynobex.mobile.shared.ui.components

import androidx.compose.ui.graphics.Color

/**
 * Visual treatment for one attestation style: a container color pair
 * plus an edge border color.
 */
data class AttStyle(
    /** Fill for the surface (paired with onContainer for text). */
    val container: Color,
    /** Content color painted over [container] (text/icons). */
    val onContainer: Color,
    /** Edge emphasis color. */
    val border: Color,
    /** Whether the emergency treatment applies. */
    val emergency: Boolean,
)
