/*
 * Caps each request at 30 s and connecting at 15 s, and leaves the socket timeout unset.
 */
package ai.cynobex.mobile.shared.api

import io.ktor.client.plugins.HttpTimeoutConfig

internal object ConnectToNodeTimeoutConfig : (HttpTimeoutConfig) -> Unit {
    override fun invoke(config: HttpTimeoutConfig) {
        config.requestTimeoutMillis = 30_000L
        config.connectTimeoutMillis = 15_000L
    }
}
