package ai.cynobex.mobile.shared.api

import ai.cynobex.api.apis.AgentApi
import ai.cynobex.api.apis.AuthenticationApi
import ai.cynobex.api.apis.ToolsApi
import ai.cynobex.api.infrastructure.HttpResponse
import ai.cynobex.api.models.AdapterConfig
import ai.cynobex.api.models.CircuitBreakerResetResponse
import ai.cynobex.api.models.ConfigurationCompleteResponse
import ai.cynobex.api.models.ConfigurationSessionResponse
import ai.cynobex.api.models.ConversationHistory
import ai.cynobex.api.models.InteractRequest
import ai.cynobex.api.models.InteractResponse
import ai.cynobex.api.models.LoginRequest
import ai.cynobex.api.models.NativeTokenRequest
import ai.cynobex.api.models.RuntimeAdapterStatus
import ai.cynobex.api.models.ServiceHealthStatus
import ai.cynobex.api.models.SuccessResponseConfigurableAdaptersResponse
import ai.cynobex.api.models.SuccessResponseConfigurationCompleteResponse
import ai.cynobex.api.models.SuccessResponseConfigurationSessionResponse
import ai.cynobex.mobile.shared.models.AuthResponse
import ai.cynobex.mobile.shared.models.UserInfo
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlin.concurrent.Volatile

/** A call the agent server refused with HTTP [status]; the message is the server's detail. */
class ApiException(val status: Int, message: String) : Exception(message)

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

    @Volatile
    private var accessToken: String? = null

    /** The `Authorization` value every call after sign-in carries. */
    internal val bearer: String? get() = accessToken?.let { "Bearer $it" }

    fun updateBaseUrl(url: String) {
        baseUrl = url.trimEnd('/')
    }

    fun setAccessToken(token: String) {
        accessToken = token
    }

    /** Logs whether a token is set, and its length, never the token itself. */
    fun logTokenState() {
        println("[CYNOBEXApiClient][INFO] Access token " + (accessToken?.let { "set (${it.length} chars)" } ?: "not set"))
    }

    /** The decoded body of a successful call, else an [ApiException] with the server's detail. */
    internal suspend fun <T : Any> HttpResponse<T>.result(): T =
        if (success) body() else throw ApiException(status, detailOf(response.bodyAsText(), status))

    private fun detailOf(text: String, status: Int): String =
        runCatching { jsonConfig.parseToJsonElement(text).let { (it as JsonObject)["detail"]!!.jsonPrimitive.content } }
            .getOrElse { text.ifBlank { "HTTP $status" } }

    internal fun HttpRequestBuilder.authorize() {
        bearer?.let { header(HttpHeaders.Authorization, it) }
    }

    /** Throws an [ApiException] unless [response] succeeded. */
    internal suspend fun checked(response: io.ktor.client.statement.HttpResponse): io.ktor.client.statement.HttpResponse =
        if (response.status.isSuccess()) response
        else throw ApiException(response.status.value, detailOf(response.bodyAsText(), response.status.value))

    /** GET [path] on the agent, for calls no generated Api class covers; null query values are left out. */
    internal suspend inline fun <reified T> getJson(path: String, vararg query: Pair<String, Any?>): T =
        checked(httpClient.get(baseUrl + path) {
            authorize()
            query.forEach { (key, value) -> if (value != null) parameter(key, value) }
        }).body()

    /** [method] [path] with a JSON [body], for calls no generated Api class covers. */
    internal suspend inline fun <reified T, reified B> sendJson(method: HttpMethod, path: String, body: B): T =
        checked(httpClient.request(baseUrl + path) {
            this.method = method
            authorize()
            contentType(ContentType.Application.Json)
            setBody(body)
        }).body()

    // region Login

    suspend fun login(username: String, password: String): AuthResponse {
        val response = AuthenticationApi(baseUrl, httpClient).loginV1AuthLoginPost(LoginRequest(username, password)).result()
        return AuthResponse(response.accessToken, response.tokenType ?: "bearer", UserInfo(response.userId, username, response.role.value))
    }

    /** The access token for [username]; throws with the server's reason when refused. */
    suspend fun cynobexToken(username: String, password: String): String = login(username, password).access_token

    /** Exchanges a host sign-in's ID token from [provider] for an access token. */
    suspend fun nativeAuth(idToken: String, email: String?, provider: String): AuthResponse {
        val response = AuthenticationApi(baseUrl, httpClient)
            .nativeGoogleTokenExchangeV1AuthNativeGooglePost(NativeTokenRequest(idToken)).result()
        println("[CYNOBEXApiClient][INFO] Native sign-in exchanged ($provider)")
        return AuthResponse(
            response.accessToken,
            response.tokenType ?: "bearer",
            UserInfo(response.userId, email ?: response.email ?: response.userId, response.role.value),
        )
    }

    // endregion

    // region Setup

    // endregion

    // region Interact

    /** Sends [message] to the agent and returns its reply. */
    suspend fun interact(message: String): InteractResponse =
        AgentApi(baseUrl, httpClient).interactV1AgentInteractPost(InteractRequest(message), bearer).result().data
            ?: throw ApiException(500, "The agent sent no reply")

    /** The latest [limit] messages of the conversation. */
    suspend fun getHistory(limit: Int = 50): ConversationHistory =
        AgentApi(baseUrl, httpClient).getHistoryV1AgentHistoryGet(limit, authorization = bearer).result().data
            ?: ConversationHistory(emptyList(), 0)

    // endregion

    // region Trust

    // endregion

    // region Billing

    /** The user's credits: the sum of their tool balances. */
    suspend fun getCreditBalance(): Int =
        ToolsApi(baseUrl, httpClient).getAllToolBalancesV1ApiToolsBalanceGet(bearer).result().balances.sumOf { it.balance }

    // endregion

    // region Telemetry

    // endregion

    // region Sessions

    // endregion

    // region Adapters

    suspend fun listAdapters(): List<RuntimeAdapterStatus> = getJson("/v1/system/adapters")

    /** Restarts adapter [adapterId]; its status after the reload. */
    suspend fun reloadAdapter(adapterId: String): RuntimeAdapterStatus =
        sendJson(HttpMethod.Post, "/v1/system/adapters/$adapterId/reload", JsonObject(emptyMap()))

    /** Stops and removes adapter [adapterId]; its last status. */
    suspend fun removeAdapter(adapterId: String): RuntimeAdapterStatus =
        sendJson(HttpMethod.Delete, "/v1/system/adapters/$adapterId", JsonObject(emptyMap()))

    /** The adapter types the add-adapter wizard offers. */
    suspend fun listConfigurableAdapters(): List<AdapterConfig> =
        getJson<SuccessResponseConfigurableAdaptersResponse>("/v1/system/adapters/configurable").data?.adapters.orEmpty()

    /** Opens a wizard session for an adapter of [adapterType], at its first step. */
    suspend fun startAdapterConfiguration(adapterType: String): ConfigurationSessionResponse =
        session(sendJson(HttpMethod.Post, "/v1/system/adapters/$adapterType/configure/start", JsonObject(emptyMap())))

    /** Hands the current step its [fields]; the session at its next step (none when all are done). */
    suspend fun submitAdapterConfigurationStep(sessionId: String, fields: Map<String, String>): ConfigurationSessionResponse =
        session(sendJson(HttpMethod.Post, "/v1/system/adapters/configure/$sessionId/step", fields))

    /** Takes the session back one step; the fields already given are kept. */
    suspend fun adapterConfigurationBack(sessionId: String): ConfigurationSessionResponse =
        session(sendJson(HttpMethod.Post, "/v1/system/adapters/configure/$sessionId/back", JsonObject(emptyMap())))

    /** Adds the adapter the session configured, which ends the session. */
    suspend fun completeAdapterConfiguration(sessionId: String): ConfigurationCompleteResponse =
        sendJson<SuccessResponseConfigurationCompleteResponse, JsonObject>(
            HttpMethod.Post, "/v1/system/adapters/configure/$sessionId/complete", JsonObject(emptyMap()),
        ).data ?: throw ApiException(500, "The server sent no result")

    private fun session(response: SuccessResponseConfigurationSessionResponse): ConfigurationSessionResponse =
        response.data ?: throw ApiException(500, "The server sent no configuration session")

    // endregion

    // region Services

    /** Every service of the agent with its health and circuit-breaker state. */
    suspend fun getServicesHealth(): ServiceHealthStatus = getJson("/v1/system/services/health")

    /** The services' health with a recommendation for each one that is not healthy. */
    suspend fun diagnoseServices(): ServiceHealthStatus =
        sendJson(HttpMethod.Post, "/v1/system/services/diagnose", JsonObject(emptyMap()))

    /** Closes the circuit breakers of the services of [serviceType], or of all when null. */
    suspend fun resetCircuitBreakers(serviceType: String?): CircuitBreakerResetResponse =
        sendJson(HttpMethod.Post, "/v1/system/services/circuit-breakers/reset", mapOf("service_type" to serviceType))

    // endregion

    // region System

    // endregion

    // region Runtime

    // endregion

    // region Audit

    // endregion

    // region Logs

    // endregion

    // region Memory

    // endregion

    // region GraphMemory

    // endregion

    // region Config

    // endregion

    // region Consent

    // endregion

    // region Users

    // endregion

    // region WiseAuthority

    // endregion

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
