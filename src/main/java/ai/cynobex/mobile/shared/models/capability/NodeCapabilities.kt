package ai.cynobex.mobile.shared.models.capability

/**
 * The capability view of a single agent ("node").
 *
 * Holds the node's declared capability surface.
 */
data class NodeCapabilities(
    /**
     * The renderable capability surface the node declared. Null iff the node's
     * surface is undeclared. Not consulted when [unreachable] or [undetermined]
     * is set.
     */
    val declared: Set<String>?,
    /**
     * True when the node is known but not reachable.
     */
    val unreachable: Boolean = false,
    /**
     * True when the node's capabilities can't be decided client-side and must
     * classify from a truth source. Default false.
     */
    val undetermined: Boolean = false
) {
    /** Classifies [id] for this node; unreachable and undetermined take precedence over [declared]. */
    fun state(id: String): CapabilityState = when {
        // Order sets precedence: unreachable wins even when undetermined is also set, and both
        // skip the declared set entirely.
        unreachable -> CapabilityState.UNREACHABLE
        undetermined -> CapabilityState.UNDETERMINED
        // A null set means undeclared, which differs from an empty set: an empty set classifies
        // every id as ABSENT.
        declared == null -> CapabilityState.UNDECLARED
        id in declared -> CapabilityState.PRESENT
        else -> CapabilityState.ABSENT
    }

    /** True when the capability [id] is usable on this node. */
    fun has(id: String): Boolean = state(id).isUsable

    /**
     * Shared presets that all leave declared null, so their state never depends on a set.
     */
    companion object {
        val UNDECLARED = NodeCapabilities(declared = null)
        val UNREACHABLE = NodeCapabilities(declared = null, unreachable = true)
        /** Sentinel for a node whose capabilities are classified from a truth source
         *  rather than the declared set. */
        val UNDETERMINED = NodeCapabilities(declared = null, undetermined = true)
    }
}
