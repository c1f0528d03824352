package ai.cynobex.mobile.shared.platform

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Controls a screen has declared disabled. `/click` on a disabled control
 * must be refused, because a genuine press cannot occur.
 *
 * A screen marks a control disabled with [mark] and clears it again with
 * `mark(tag, false)`. Removing a control from composition must clear its
 * tag too, or it stays disabled forever.
 */
object DisabledControls {

    private val tags = MutableStateFlow<Set<String>>(emptySet())

    /**
     * update retries on contention, so concurrent marks from different screens are never lost;
     * marking a tag twice or clearing an unmarked tag leaves the set unchanged.
     */
    fun mark(tag: String, disabled: Boolean) = tags.update { prev ->
        if (disabled) prev + tag else prev - tag
    }

    fun isDisabled(tag: String): Boolean = tags.value.contains(tag)

    /**
     * The structured refusal returned for a disabled target.
     */
    const val REFUSED_ACTION = "click-refused"

    fun refusal(tag: String): String =
        "$tag is disabled: it refuses /click, as it refuses a press, until the screen enables it"
}
