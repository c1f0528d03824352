/*
 * Registers a JSON converter whose Json instance is created anew on each invoke and takes its
 * settings from GetLlmConfigJsonBuilderConfig.
 */
package ai.cynobex.mobile.shared.api

import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

internal object GetLlmConfigContentNegotiationConfig : (ContentNegotiationConfig) -> Unit {
    override fun invoke(config: ContentNegotiationConfig) {
        config.json(Json(builderAction = GetLlmConfigJsonBuilderConfig))
    }
}
