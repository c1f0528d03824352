package ai.cynobex.mobile.shared.ui.primitives

/** The recurring gap labels for a displayed value. */
sealed interface Fact {
    /** A literal wire value; the optional gloss reads interpretation ("what does this value mean?"). */
    data class Wire(val value: String, val gloss: String? = null) : Fact

    /** A value chosen by rule, carried with its CC reference. */
    data class ByRule(val value: String, val ccRef: String) : Fact

    /** A value that is never sent. */
    data object NotSent : Fact
}
