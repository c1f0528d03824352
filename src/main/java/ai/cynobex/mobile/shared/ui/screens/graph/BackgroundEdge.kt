package ai.cynobex.mobile.shared.ui.screens.graph

/**
 * A connection between two background nodes, by index.
 */
internal data class BackgroundEdge(
    val sourceIndex: Int,
    val targetIndex: Int
)
