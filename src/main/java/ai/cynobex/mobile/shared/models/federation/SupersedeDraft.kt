package ai.cynobex.mobile.shared.models.federation

import kotlinx.serialization.json.JsonElement

/**
 * A built SUPERSEDE record.
 *
 * [record] is the unsigned-record JSON body; [successorKeyId] is the replacement key's id,
 * or `null` when no key was named.
 */
data class SupersedeDraft(
    val record: JsonElement,
    val successorKeyId: String?,
)
