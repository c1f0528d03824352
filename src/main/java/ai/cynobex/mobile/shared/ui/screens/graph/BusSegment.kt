package ai.cynobex.mobile.shared.ui.screens.graph

import androidx.compose.ui.graphics.Color

/** Geometry of one bus's slice: where it sits, how wide, what color. */
data class BusSegment(
    val bus: CellBus,
    val startDeg: Float,   // start angle in degrees
    val endDeg: Float,     // end angle in degrees
    val color: Color
) {
    /**
     * Example: a 30° to 90° slice gives midDeg 60.
     */
    val midDeg: Float get() = (startDeg + endDeg) / 2f
    /**
     * Negative when endDeg is below startDeg; not wrapped at 360.
     */
    val sweepDeg: Float get() = endDeg - startDeg
}
