package ai.cynobex.mobile.shared.api

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.get
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlin.concurrent.Volatile

/**
 * The program's client of the agent server at [baseUrl]. Calls go through the generated
 * `ai.cynobex.api` classes where one covers them.
 */
class CYNOBEXApiClient(apiUrl: String) {
    var baseUrl: String = apiUrl.trimEnd('/')
        private set

    internal val jsonConfig = Json {
        ignoreUnknownKeys = true
        isLenient = true
        explicitNulls = false
    }

    internal val httpClient = HttpClient(CIO) {
        install(ContentNegotiation) { json(jsonConfig) }
        install(HttpTimeout) { requestTimeoutMillis = 30_000 }
    }

    fun updateBaseUrl(url: String) {
        baseUrl = url.trimEnd('/')
    }

    /** GET `<baseUrl>/health`; throws when nothing answers there with a health body. */
    suspend fun getNodeHealth(baseUrl: String): NodeHealth {
        val response = httpClient.get(baseUrl.trimEnd('/') + "/health")
        check(response.status.isSuccess()) { "Health check answered ${response.status}" }
        val body = response.body<JsonObject>()
        fun text(key: String) = body[key]?.jsonPrimitive?.contentOrNull
        return NodeHealth(
            status = text("status") ?: "unknown",
            role = text("role"),
            version = text("version"),
            cognitiveState = text("cognitive_state"),
            serviceCount = body["service_count"]?.jsonPrimitive?.intOrNull ?: 0,
            agentFolded = body["agent_folded"]?.jsonPrimitive?.booleanOrNull ?: false,
            agentReachable = body["agent_reachable"]?.jsonPrimitive?.booleanOrNull ?: false,
        )
    }

    companion object {
        /** The local node's URL as last inferred from the `.env`, when it selects node-only mode. */
        @Volatile
        var inferredLocalNodeUrl: String? = null
            private set

        fun setInferredLocalNodeUrl(url: String) {
            inferredLocalNodeUrl = url
        }
    }
}
