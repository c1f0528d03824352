package ai.cynobex.mobile.shared.models.chat

/**
 * Per-message presentation.
 */
sealed interface Presentation {
    /** Sent by this device's user. */
    data object OwnMessage : Presentation

    /** Sent by someone other than this device's user. */
    data object OtherPersonMessage : Presentation

    /** Sent by an agent on this device's user's behalf. */
    data object OwnAgentMessage : Presentation

    /** Sent by an agent on someone else's behalf. */
    data object OtherAgentMessage : Presentation

    /** Author not resolved locally yet. */
    data object UnresolvedAuthorMessage : Presentation

    /** System note rather than a chat message. */
    data object SystemNote : Presentation

    /** Error-shaped system note. */
    data object ErrorNote : Presentation
}
