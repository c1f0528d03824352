/*
 * Caps each request and each socket inactivity period at 30 s, and connecting at 15 s.
 */
package ai.cynobex.mobile.shared.api

import io.ktor.client.plugins.HttpTimeoutConfig

internal object GetPlayIntegrityNonceTimeoutConfig : (HttpTimeoutConfig) -> Unit {
    override fun invoke(config: HttpTimeoutConfig) {
        config.requestTimeoutMillis = 30_000L
        config.connectTimeoutMillis = 15_000L
        config.socketTimeoutMillis = 30_000L
    }
}
