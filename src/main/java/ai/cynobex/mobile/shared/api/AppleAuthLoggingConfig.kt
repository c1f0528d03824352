package ai.cynobex.mobile.shared.api

import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging

internal object AppleAuthLoggingConfig : (Logging.Config) -> Unit {
    override fun invoke(config: Logging.Config) {
        // INFO logs request and response lines, but not headers or bodies.
        config.level = LogLevel.INFO
    }
}
