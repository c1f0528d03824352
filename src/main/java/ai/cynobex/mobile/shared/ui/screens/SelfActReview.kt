package ai.cynobex.mobile.shared.ui.screens

/** A self-act prompt under review, with its delegation id, reason and optional compelling source. */
internal data class SelfActReview(
    val prompt: SelfActPrompt,
    val delegationId: String,
    val reason: String,
    val compelledBy: String?,
)
