package ai.cynobex.mobile.shared.ui.primitives

import ai.cynobex.mobile.shared.ui.glyphs.GlyphName

/** The named empty/error states of a list. */
sealed interface ListState {
    /** Fetch failed; names which list (title), why (body), and the error verbatim beneath (detail). */
    data class Error(val title: String, val body: String? = null, val detail: String? = null) : ListState

    /** Loading in flight. */
    data object Loading : ListState

    /** Load worked, no rows: not an error; the message describes the empty list. */
    data class Empty(val message: String, val glyph: GlyphName = GlyphName.CIRCLE) : ListState

    /** Eligible-but-filtered list: kept apart from Empty. */
    data class Unreviewed(val message: String) : ListState

    /** Rows hidden by rules; the message names the rules and the reason. */
    data class HiddenByRules(val message: String) : ListState

    /** The backing file is gone; the message carries its locator. */
    data class FileGone(val message: String) : ListState

    /**
     * Load worked and rows are present to show. Unlike every other state, it carries no message,
     * title or glyph, so the rows themselves are what gets displayed.
     */
    data object Populated : ListState

}
