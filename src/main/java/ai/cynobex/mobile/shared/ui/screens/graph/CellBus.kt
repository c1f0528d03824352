/*
 * Enumerates six fixed bus kinds, whose declaration order sets their ordinals.
 */
package ai.cynobex.mobile.shared.ui.screens.graph

enum class CellBus {
    COMM, MEMORY, LLM, TOOL, RUNTIME, WISE,
}
