/*
 * Makes decoding skip unknown fields and accept loosely formatted JSON input.
 */
package ai.cynobex.mobile.shared.api

import kotlinx.serialization.json.JsonBuilder

internal object GetLlmConfigJsonBuilderConfig : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
        builder.isLenient = true
    }
}
