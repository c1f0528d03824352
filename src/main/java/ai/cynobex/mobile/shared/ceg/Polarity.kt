package ai.cynobex.mobile.shared.ceg

/**
 * How a leaf's value carries worth.
 */
enum class Polarity {
    /** Risk-likelihood, signed, zero at chance. */
    SIGNED,

    /** -1/0 judgment, accrual suppressed; renders as a violation marker. */
    BOOLEAN_VIA_SCORE,

    /** Non-negative; zero is the expected state, not a failure. */
    POSITIVE_ONLY,

    /** Stored as +1 on a 0-100 scale. */
    PLUS_ONE_ONLY,

    /** Categorical state; never a score. */
    ENUMERATED,

    /** Penalty-only. */
    MINUS_ONE_ONLY,

    /** Divergent rules disagree on the minimum. */
    MINUS_ONE_OR_HALF,

    /**
     * An aggregate leaf whose sub-variables emit mixed signs, so no single
     * sign applies to it.
     */
    PER_LEAF,

    /** Polarity is determined by rule/variant, never by the observed value.
     *  Renders as a descriptive by-rule value (text), never a signed score and
     *  never a violation marker. */
    BY_RULE,
    /**
     * The semicolon ends the entry list and must stay because members follow. minusOnly is true
     * only for MINUS_ONE_ONLY and MINUS_ONE_OR_HALF, so any new penalty-only entry must be added
     * to that check too.
     */
    ;

    /** True for the penalty-only polarities. */
    val minusOnly: Boolean
        get() = this == MINUS_ONE_ONLY || this == MINUS_ONE_OR_HALF
}
