package ai.cynobex.mobile.shared.ui.screens.graph

// ── Selection type ───────────────────────────────────────────────────
//
// The kinds of feature that can be selected in the graph.
sealed interface SelectionKind {
    /** Nucleus core. */
    data object NucleusCore : SelectionKind

    /** Nucleus shell, identified by its stage index and event type. */
    data class NucleusShell(val stageIndex: Int, val eventType: String) : SelectionKind

    /** Cytoplasm mote, identified by its node id and scope. */
    data class CytoplasmMote(val nodeId: String, val scope: String) : SelectionKind

    /** Adapter port on a bus. */
    data class AdapterPort(val adapterId: String, val adapterType: String, val bus: CellBus) : SelectionKind

    /** Aggregate bus arc. */
    data class BusArc(val bus: CellBus) : SelectionKind

    /** Signal dot channel — per-adapter-per-bus. */
    data class SignalChannel(val adapterId: String, val bus: CellBus) : SelectionKind

    /** Gratitude mote, started at `startMs` and optionally tied to a task. */
    data class GratitudeMote(val startMs: Long, val taskId: String? = null) : SelectionKind
}
