package ai.cynobex.mobile.shared.ui.screens.graph

/**
 * Adapter orbit data - represents a loaded adapter node orbiting Agent
 */
data class AdapterOrbit(
    val id: String,
    val type: String,                   // adapter type name
    val glyph: String,                  // icon glyph
    val altitude: Float,                // vertical offset from field level
    val phase: Float,                   // position along the orbit path
    val orbitSpeed: Float = 1.0f,       // orbit speed multiplier
    val isActive: Boolean = true
)
