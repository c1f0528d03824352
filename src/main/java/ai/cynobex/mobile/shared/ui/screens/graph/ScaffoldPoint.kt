package ai.cynobex.mobile.shared.ui.screens.graph

/**
 * Projected scaffold point.
 *
 * Output: screen-space (x, y), alpha [0..1], and an `isBehind` flag.
 */
data class ScaffoldPoint(
    val screenX: Float,
    val screenY: Float,
    val alpha: Float,
    val isBehind: Boolean,
)
