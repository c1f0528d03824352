package ai.cynobex.mobile.shared.viewmodels

/**
 * The three moderation proposal categories; [wire] is the value sent
 * on the wire.
 */
enum class ModerationAction(val wire: String) {
    /**
     * Wire values are explicit, so renaming a constant leaves the sent value unchanged.
     */
    REPORT("report"),
    TAKEDOWN("takedown"),
    QUESTION("question"),
}
