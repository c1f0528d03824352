package ai.cynobex.mobile.shared.models.federation

/**
 * Invocation-path kinds, with [UNKNOWN] for any unrecognised wire value.
 */
enum class InvocationKind {
    CONSTITUTIONAL,
    NOTIFY,
    DRILL,
    /**
     * The wire form is "lifecycle:active", so parse with fromWire rather than valueOf.
     */
    LIFECYCLE_ACTIVE,
    /**
     * fromWire falls back here, so unrecognised or null wire values never throw.
     */
    UNKNOWN;

    companion object {
        /**
         * Parse a wire string (`"constitutional"`, `"notify"`, `"drill"`,
         * `"lifecycle:active"`), ignoring surrounding whitespace and case.
         * Returns [UNKNOWN] for any other value or null.
         */
        fun fromWire(kind: String?): InvocationKind = when (kind?.trim()?.lowercase()) {
            "constitutional" -> CONSTITUTIONAL
            "notify" -> NOTIFY
            "drill" -> DRILL
            "lifecycle:active" -> LIFECYCLE_ACTIVE
            else -> UNKNOWN
        }
    }
}
