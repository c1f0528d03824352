package ai.cynobex.mobile.shared.api

import kotlinx.serialization.json.JsonBuilder

/**
 * Skips unknown fields, but isLenient stays off, so loosely formatted JSON fails to decode.
 */
internal object GetPlayIntegrityNonceJsonBuilderConfig : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
    }
}
