package ai.cynobex.mobile.shared.ui.screens.graph

/**
 * Body states for the graph screen.
 */
enum class GraphBody { LOADING, FAILED, EMPTY, POPULATED }
