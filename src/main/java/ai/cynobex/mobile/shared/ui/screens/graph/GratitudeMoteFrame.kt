package ai.cynobex.mobile.shared.ui.screens.graph

/**
 * One animation frame of a single gratitude mote.
 */
data class GratitudeMoteFrame(
    val t: Float,
    val radialFrac: Float,
    val alpha: Float,
    val sizeScale: Float,
)
