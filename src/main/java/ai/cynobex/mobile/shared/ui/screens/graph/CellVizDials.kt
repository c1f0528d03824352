package ai.cynobex.mobile.shared.ui.screens.graph

/**
 * Tuning dials for the cell visualization.
 *
 *   - [nucleusOpacity]   nucleus opacity
 *   - [busCrispness]     outward-spoke crispness
 *   - [breathSteadiness] breath steadiness
 *   - [openingBias]      opening accent magnitude
 *   - [moteWarmth]       mote warmth
 */
data class CellVizDials(
    val nucleusOpacity: Float,
    val busCrispness: Float,
    val breathSteadiness: Float,
    val openingBias: Float,
    val moteWarmth: Float,
) {
    /**
     * Values are not range-checked; any Float passed to the constructor is kept as given.
     */
    companion object {
        /** Every dial at 1. */
        val NEUTRAL = CellVizDials(
            nucleusOpacity = 1f,
            busCrispness = 1f,
            breathSteadiness = 1f,
            openingBias = 1f,
            moteWarmth = 1f,
        )
    }
}
