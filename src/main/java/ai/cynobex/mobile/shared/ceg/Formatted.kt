package ai.cynobex.mobile.shared.ceg

import ai.cynobex.mobile.shared.ui.theme.Tone

/**
 * A leaf's formatted value: either rendered text or a constructed refusal.
 */
sealed interface Formatted {
    /**
     * A rendered string. [mono] selects the monospace voice (e.g. for hex
     * digests). [tone] carries weight down to the color-role layer so
     * presentation never parses strings.
     */
    data class Text(
        val text: String,
        val mono: Boolean = false,
        val tone: Tone = Tone.INK,
    ) : Formatted

    /**
     * A constructed refusal. A prohibited rendering is a refusal that
     * surfaces nothing but its [reason].
     */
    data class Refused(
        val reason: String,
    ) : Formatted
}
