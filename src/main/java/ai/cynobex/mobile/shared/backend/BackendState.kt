package ai.cynobex.mobile.shared.backend

/**
 * What this app knows about its backend, as a UI model.
 */
sealed interface BackendState {
    /** The backend is not ours. */
    data object NotOurs : BackendState

    /** The backend is live. */
    data object Live : BackendState

    /** Waiting for the backend to come back, within a time budget. */
    data class Thawing(val elapsedMs: Long, val budgetMs: Long) : BackendState

    /** The backend is down, with the evidence for it. */
    data class Down(val evidence: DeathEvidence) : BackendState

    /** A revive attempt is in progress; [nextDelayMs] is the wait before the next one. */
    data class Reviving(val attempt: Int, val nextDelayMs: Long) : BackendState

    /** Reviving stopped after [attempts] attempts; [lastError] is the last failure. */
    data class GaveUp(val attempts: Int, val lastError: String) : BackendState

    /** The backend could not be reached, for the given [cause]. */
    data class Unreachable(val cause: String) : BackendState
}
