package ai.cynobex.mobile.shared.api

/**
 * Events of the reasoning stream: connection changes and emoji updates.
 */
sealed class ReasoningEvent {
    data object Connected : ReasoningEvent()
    data object Disconnected : ReasoningEvent()
    /**
     * isComplete defaults to false when the producer leaves it unset.
     */
    data class Emoji(
        val emoji: String,
        val eventType: String,
        val isComplete: Boolean = false
    ) : ReasoningEvent()
}
