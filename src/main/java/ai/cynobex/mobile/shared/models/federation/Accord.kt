package ai.cynobex.mobile.shared.models.federation

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** Pure: resolve the re-mint outcome from the genesis-seed state; null until it is complete. */
fun remintOutcome(state: GenesisSeedState): RemintOutcome? {
    if (!state.complete) return null
    // A whitespace-only root counts as absent, and Trusted carries the trimmed value, so " abc "
    // gives Trusted("abc").
    val root = state.nodeTrustsRoot?.trim().orEmpty()
    return if (root.isNotEmpty()) RemintOutcome.Trusted(root)
    else RemintOutcome.MintedNotTrusted(state.trustEdgeError?.takeIf { it.isNotBlank() })
}

/**
 * Reduce the genesis-seed corpus bundle to its display summary.
 *
 * The bundle is read as `{family_key_id, holders, serve_nodes, authorizations}`:
 * `family_key_id` is taken as a non-blank string, `holders` / `serve_nodes` are
 * counted, and `authorizations` yields the non-blank key ids it names. A blank
 * fingerprint becomes null; otherwise it is trimmed.
 */
fun genesisSeedDisplay(bundle: JsonElement, fingerprint: String? = null): GenesisSeedDisplay {
    // A non-object bundle is not an error: it yields an empty family key id, zero counts and no
    // ids.
    val bundleObject = bundle as? JsonObject
    // If holder_key_id is present but not a string, key_id is never consulted and the entry is
    // dropped. Duplicate ids are kept in source order.
    val authorizedKeyIds = (bundleObject?.get("authorizations") as? JsonArray)
        ?.mapNotNull { entry ->
            when (entry) {
                // Bare form: a key_id string.
                is JsonPrimitive -> if (entry.isString) entry.content else null
                // Structured form: an object carrying holder_key_id, or key_id as fallback.
                is JsonObject ->
                    ((entry["holder_key_id"] ?: entry["key_id"]) as? JsonPrimitive)
                        ?.takeIf { it.isString }?.content
                else -> null
            }
        }
        ?.filter { it.isNotBlank() }
        .orEmpty()
    return GenesisSeedDisplay(
        familyKeyId = stringField(bundleObject, "family_key_id").orEmpty(),
        holdersCount = (bundleObject?.get("holders") as? JsonArray)?.size ?: 0,
        serveNodesCount = (bundleObject?.get("serve_nodes") as? JsonArray)?.size ?: 0,
        signerFingerprint = fingerprint?.trim()?.takeIf { it.isNotEmpty() },
        authorizedKeyIds = authorizedKeyIds,
    )
}

// A missing / non-string / blank string field is unknown.
private fun stringField(json: JsonObject?, field: String): String? {
    val value = json?.get(field) as? JsonPrimitive ?: return null
    // JSON null is a non-string primitive, so it is unknown too. Unlike the fingerprint, the value
    // is not trimmed.
    return if (value.isString) value.content.takeIf { it.isNotBlank() } else null
}
