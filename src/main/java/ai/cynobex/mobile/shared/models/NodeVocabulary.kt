package ai.cynobex.mobile.shared.models

/**
 * The loaded vocabularies: `sets[vocabulary][axis] -> [slug, ...]`.
 */
data class NodeVocabulary(
    /** `sets[vocabulary_name][axis]` -> slugs. */
    val sets: Map<String, Map<String, List<String>>>
) {
    /** The slugs for an axis of a named vocabulary, or null when absent. */
    fun axis(vocabulary: String, axis: String): List<String>? = sets[vocabulary]?.get(axis)

    /** The `delegation_scope.moderation` set. */
    val moderationScopes: List<String>?
        get() = axis("delegation_scope", "moderation")
}
