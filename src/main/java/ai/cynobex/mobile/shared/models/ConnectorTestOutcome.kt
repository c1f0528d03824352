package ai.cynobex.mobile.shared.models

/**
 * Result of the most recent oneshot-test on a single connector row.
 *
 * Each variant carries the `testedAt` timestamp of the result.
 */
sealed interface ConnectorTestOutcome {
    /** When this test ran, if known. */
    val testedAt: String?

    /** Test ran and passed. */
    data class Passed(
        val latencyMs: Double,
        override val testedAt: String?,
    ) : ConnectorTestOutcome

    /** Test ran and failed. [message] carries the failure detail. */
    data class Failed(
        val message: String,
        override val testedAt: String?,
    ) : ConnectorTestOutcome

    /** Test has not run; [message] explains why. */
    data class NotRun(
        val message: String,
        override val testedAt: String?,
    ) : ConnectorTestOutcome
}
