/*
 * Records which bus a pulse runs on and when it started, in milliseconds.
 */
package ai.cynobex.mobile.shared.ui.screens.graph

data class BusPulse(
    val bus: CellBus,
    val startMs: Long,
)
