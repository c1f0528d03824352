package ai.cynobex.mobile.shared.ceg

/**
 * The leaf renderer set. Eleven renderers, including [CONSENT_LEAF] for the
 * consent tree and [SETTLEMENT_RECEIPT] for the settlement-leg leaves'
 * terminal state.
 */
enum class Renderer {
    /** Any signed score: floor label + value + icon + glossary. */
    SIGNED_SCORE,

    /** BOOLEAN: a non-conformance *marker*, never a degree spectrum. */
    BOOLEAN_VIA_SCORE,

    /** Headline value suppressed (self-identified polarity). */
    POSITIVE_ONLY_ACCRUAL,

    /** Binary bright-line: present (loud) / absent (quiet) / dash for not-required. */
    VIOLATION_MARKER,

    /** STRING: categorical state / enum synthesis edge. */
    ENUMERATED_CHIP,

    /** JSON: per-domain state pill. */
    STATE_PILL,

    /** RFC 3986 IRIs, encrypted refs. */
    CONTENT_REFERENCE,

    /** from -> verdict -> to, never relational signature. */
    RELATION_EDGE,

    /** Configuration records. */
    CONFIG_RECORD,

    /** Consent tree leaves: render as a status pill or a single finite term.
     *  Never a score. */
    CONSENT_LEAF,

    /** Settlement-leg leaves' terminal state: render the receipt presence and
     *  terminal state as a status element, never a fairness score or a balance. */
    SETTLEMENT_RECEIPT,
}
