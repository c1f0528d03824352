package ai.cynobex.mobile.shared.models.selfreader

/**
 * The result of a self-act call. A refusal is surfaced as [Refused] carrying
 * the refusal dto, not as a thrown failure.
 */
sealed class SelfActOutcome {
    /** The act was recorded; carries the server response. */
    data class Recorded(val response: SelfActResponse) : SelfActOutcome()

    /**
     * The agent refused the act. Carries the refusal dto and the HTTP status
     * the refusal came back with.
     */
    data class Refused(val refusal: AdminRefusalDto, val httpStatus: Int) : SelfActOutcome()

    /** The call never reached the agent; [detail] describes why. */
    data class Unreachable(val detail: String) : SelfActOutcome()
}
