package ai.cynobex.mobile.shared.ceg

/**
 * Segment class for colorized rendering. [WILDCARD] marks the variable-index
 * segment that makes a leaf a *pattern*, not a score; [EXTERNAL] marks
 * cross-layer ids that render to a reference, never a subtree.
 */
enum class SegmentClass {
    /**
     * Declaration order sets each entry's ordinal, so reordering changes ordinal and compareTo
     * results.
     */
    LITERAL,
    VOCAB,
    VALUE,
    WILDCARD,
    EXTERNAL,
    HEX,
}
