package ai.cynobex.mobile.shared.api

import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

internal object GetPlayIntegrityNonceContentNegotiationConfig : (ContentNegotiation.Config) -> Unit {
    override fun invoke(config: ContentNegotiation.Config) {
        // Uses the strict parser above, so only well-formed JSON responses decode.
        config.json(Json(builderAction = GetPlayIntegrityNonceJsonBuilderConfig))
    }
}
