package ai.cynobex.mobile.shared.models.selfreader

/**
 * The server's verdict on the operator's own standing. Wire values are
 * lowercase; an unrecognized token decodes to [UNKNOWN] rather than
 * throwing.
 */
enum class SelfStanding(val wire: String) {
    IN_FORCE("in_force"),
    LIFTED("lifted"),
    NEVER_DECLARED("never_declared"),
    /**
     * A real server token, unlike UNKNOWN, yet isKnown is still false.
     */
    UNREADABLE("unreadable"),
    /**
     * The empty wire never matches in fromWire, so UNKNOWN is reached only as the fallback for
     * null, empty or unrecognized tokens.
     */
    UNKNOWN("");

    /** True only for [IN_FORCE]. */
    val isInForce: Boolean get() = this == IN_FORCE

    /** True when the server returned a definite verdict (not UNKNOWN/UNREADABLE). */
    val isKnown: Boolean get() = this != UNREADABLE && this != UNKNOWN

    companion object {
        /**
         * Decode the wire token. Unmapped (unrecognized, empty, or
         * null) → [UNKNOWN], not [UNREADABLE].
         */
        fun fromWire(token: String?): SelfStanding =
            entries.firstOrNull { it.wire.isNotEmpty() && it.wire == token } ?: UNKNOWN
    }
}
