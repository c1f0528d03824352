package ai.cynobex.mobile.shared.api

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation

/** The client config of connectToNode: the client's JSON settings and the node timeouts. */
internal class ConnectToNodeHttpClientConfig(
    private val apiClient: CYNOBEXApiClient
) : (HttpClientConfig<*>) -> Unit {
    override fun invoke(config: HttpClientConfig<*>) {
        config.install(ContentNegotiation, ConnectToNodeContentNegotiationConfig(apiClient))
        config.install(HttpTimeout, ConnectToNodeTimeoutConfig)
    }
}
