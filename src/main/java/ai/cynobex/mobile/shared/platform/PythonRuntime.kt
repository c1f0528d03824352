package ai.cynobex.mobile.shared.platform

import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.request.get
import io.ktor.http.isSuccess
import kotlinx.coroutines.CancellationException

/**
 * The agent runtime the app depends on. On desktop the agent server runs on its own, so the
 * runtime only tells whether it answers its health path at a base URL.
 */
class PythonRuntime internal constructor(private val http: HttpClient) {
    /** True when GET `<baseUrl><health path of the active backend>` answers with a 2xx status. */
    suspend fun isServerHealthy(baseUrl: String): Boolean =
        runCatching { http.get(baseUrl.trimEnd('/') + ActiveBackend.endpoint.healthPath).status.isSuccess() }
            .getOrElse { if (it is CancellationException) throw it else false }
}

fun createPythonRuntime(): PythonRuntime =
    PythonRuntime(HttpClient(CIO) { install(HttpTimeout) { requestTimeoutMillis = 5_000 } })
