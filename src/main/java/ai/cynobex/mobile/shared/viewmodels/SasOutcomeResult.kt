package ai.cynobex.mobile.shared.viewmodels

/**
 * Result of recording a SAS outcome.
 */
sealed interface SasOutcomeResult {
    /**
     * Both Recorded and Refused carry it, so callers can read the attempted outcome without first
     * checking which case they got.
     */
    val outcome: SasOutcome

    /** All writes succeeded and the outcome is recorded. */
    data class Recorded(
        override val outcome: SasOutcome,
    ) : SasOutcomeResult

    /**
     * A write was refused, so the outcome is not settled. [failedAt] is the
     * write that failed, [applied] lists the writes that did land, and
     * [reason] / [detail] describe the refusal.
     */
    data class Refused(
        override val outcome: SasOutcome,
        val applied: List<PeerWrite>,
        val failedAt: PeerWrite,
        val reason: SasWriteRefusal,
        val detail: String?,
    ) : SasOutcomeResult
}
