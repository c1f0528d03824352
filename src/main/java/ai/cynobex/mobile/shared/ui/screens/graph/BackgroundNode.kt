package ai.cynobex.mobile.shared.ui.screens.graph

import ai.cynobex.api.models.GraphScope

/**
 * A background node in the graph volume.
 */
internal data class BackgroundNode(
    val id: String,
    val theta: Float,           // angular position
    val heightOffset: Float,    // height within volume
    val scope: GraphScope,
    val radius: Float,
    val birthTimeMs: Long = 0L  // when node was created
)
