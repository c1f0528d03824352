/*
 * Sets HTTP logging to INFO, which records request and response lines but not headers or bodies.
 */
package ai.cynobex.mobile.shared.api

import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.LoggingConfig

internal object AppleAuthLoggingConfig : (LoggingConfig) -> Unit {
    override fun invoke(config: LoggingConfig) {
        config.level = LogLevel.INFO
    }
}
