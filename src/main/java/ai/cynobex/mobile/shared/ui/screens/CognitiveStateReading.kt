/*
 * Pairs an optional state string with an optional read failure.
 */
package ai.cynobex.mobile.shared.ui.screens

data class CognitiveStateReading(
    val state: String? = null,
    val failure: ReadFailure? = null,
) {
    /**
     * A non-null state wins even if a failure is set; with neither, prints plain unread.
     */
    override fun toString(): String = state
        ?: failure?.let { "unread ($it)" }
        ?: "unread"
}
