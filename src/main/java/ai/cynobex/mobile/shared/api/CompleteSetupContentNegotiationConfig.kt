/*
 * Registers a JSON converter for the complete-setup client, using a fresh Json built from
 * CompleteSetupJsonBuilderConfig on each invoke.
 */
package ai.cynobex.mobile.shared.api

import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

internal object CompleteSetupContentNegotiationConfig : (ContentNegotiationConfig) -> Unit {
    override fun invoke(config: ContentNegotiationConfig) {
        config.json(Json(builderAction = CompleteSetupJsonBuilderConfig))
    }
}
