/*
 * Sets complete-setup timeouts: 60 s for the whole request and for socket inactivity, but only 10
 * s to connect.
 */
package ai.cynobex.mobile.shared.api

import io.ktor.client.plugins.HttpTimeoutConfig

internal object CompleteSetupTimeoutConfig : (HttpTimeoutConfig) -> Unit {
    override fun invoke(config: HttpTimeoutConfig) {
        config.requestTimeoutMillis = 60_000L
        config.connectTimeoutMillis = 10_000L
        config.socketTimeoutMillis = 60_000L
    }
}
