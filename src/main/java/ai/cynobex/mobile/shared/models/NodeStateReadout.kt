package ai.cynobex.mobile.shared.models

/**
 * The readout of a node's operator state. `Unreachable` and `Malformed` carry a detail
 * message, `Refused` carries the status and a detail message, `NotOffered` marks a node
 * that does not offer the state, and `Present` carries the decoded state.
 */
sealed interface NodeStateReadout {
    /**
     * The interface is sealed, so a `when` over a readout must cover all six cases; adding one
     * breaks exhaustive matches.
     */
    data object Loading : NodeStateReadout
    data class Unreachable(val detail: String) : NodeStateReadout
    data class Refused(val status: Int, val detail: String) : NodeStateReadout
    data object NotOffered : NodeStateReadout
    data class Malformed(val detail: String) : NodeStateReadout
    data class Present(val state: NodeOperatorState) : NodeStateReadout
}
