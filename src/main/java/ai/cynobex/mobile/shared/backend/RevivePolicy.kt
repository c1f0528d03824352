package ai.cynobex.mobile.shared.backend

/**
 * Tunable budgets/backoff for reviving the backend. Every value is a named
 * constructor parameter with a default.
 */
data class RevivePolicy(
    /** Budget for resolving "the binding is thawed". */
    val thawBudgetMs: Long = 5_000,
    /** Default boot-class ceiling. */
    val bootBudgetMs: Long = 90_000,
    val maxAttempts: Int = 5,
    val backoffMs: List<Long> = listOf(1_000, 2_000, 4_000, 8_000, 16_000),
    val backoffCapMs: Long = 30_000,
    /** Continuous-healthy time required before an attempts run is forgiven. */
    val sustainedHealthMs: Long = 60_000,
) {
    /** Backoff delay before attempt `attempt` (1-based). Past the end of
     * backoffMs the last entry repeats; always capped at backoffCapMs. */
    fun backoffFor(attempt: Int): Long {
        // Attempts of zero or below use the first entry instead of indexing negatively.
        val idx = (attempt - 1).coerceAtLeast(0)
        // With the defaults, attempt 7 reuses 16000. An empty list falls back to the cap.
        val raw = if (idx < backoffMs.size) backoffMs[idx] else backoffMs.lastOrNull() ?: backoffCapMs
        return minOf(raw, backoffCapMs)
    }
}
