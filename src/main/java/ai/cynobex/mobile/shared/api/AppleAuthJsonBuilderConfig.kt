/*
 * Makes decoding skip unknown fields and accept loosely formatted JSON, such as unquoted strings.
 */
package ai.cynobex.mobile.shared.api

import kotlinx.serialization.json.JsonBuilder

internal object AppleAuthJsonBuilderConfig : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
        builder.isLenient = true
    }
}
