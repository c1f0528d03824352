package ai.cynobex.mobile.shared.api

import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

internal object GetPlayIntegrityNonceContentNegotiationConfig : (ContentNegotiationConfig) -> Unit {
    override fun invoke(config: ContentNegotiationConfig) {
        // Uses the strict parser of GetPlayIntegrityNonceJsonBuilderConfig, so only well-formed JSON responses decode.
        config.json(Json(builderAction = GetPlayIntegrityNonceJsonBuilderConfig))
    }
}
