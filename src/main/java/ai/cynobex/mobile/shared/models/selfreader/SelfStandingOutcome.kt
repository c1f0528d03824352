package ai.cynobex.mobile.shared.models.selfreader

/**
 * The outcome of reading the operator's own standing. Modeled (not thrown)
 * so each case can be rendered distinctly.
 */
sealed class SelfStandingOutcome {
    /**
     * Success: the server returned the operator's own standing.
     *
     * @property partiallyUnreadable True when part of what was read could
     *   not be interpreted.
     */
    data class Read(
        val response: SelfStandingResponse,
        val partiallyUnreadable: Boolean,
    ) : SelfStandingOutcome()

    /**
     * The server refused, with its structured refusal body and the HTTP
     * status it answered with.
     */
    data class Refused(
        val refusal: AdminRefusalDto,
        val httpStatus: Int,
    ) : SelfStandingOutcome()

    /**
     * The server could not be reached or its reply could not be used.
     */
    data class Unreachable(val detail: String) : SelfStandingOutcome()
}
