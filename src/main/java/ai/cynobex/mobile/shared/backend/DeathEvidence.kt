package ai.cynobex.mobile.shared.backend

/**
 * What was observed to warrant declaring the agent dead.
 *
 *  - [Observed] — the transport named a concrete failure; [detail] is the
 *    human-readable note describing it.
 *  - [Refused] — connection refused: nothing is listening.
 *  - [BudgetExpired] — a finite probe budget lapsed: [budgetMs] spent.
 */
sealed interface DeathEvidence {
    data class Observed(val detail: String) : DeathEvidence
    data object Refused : DeathEvidence
    /**
     * Budget is in milliseconds, so the declaration records how long probing ran before giving up.
     */
    data class BudgetExpired(val budgetMs: Long) : DeathEvidence
}
