/*
 * Holds a pulse's start time, angle in degrees and duration, which defaults to 2500 ms.
 */
package ai.cynobex.mobile.shared.ui.screens.graph

data class GratitudePulse(val startMs: Long, val angleDeg: Float, val durationMs: Long = 2500L)
