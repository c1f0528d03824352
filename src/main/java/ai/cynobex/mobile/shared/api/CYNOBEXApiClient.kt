package ai.cynobex.mobile.shared.api

import ai.cynobex.api.apis.AgentApi
import ai.cynobex.api.apis.AuthenticationApi
import ai.cynobex.api.apis.ToolsApi
import ai.cynobex.api.infrastructure.HttpResponse
import ai.cynobex.api.models.ConversationHistory
import ai.cynobex.api.models.InteractRequest
import ai.cynobex.api.models.InteractResponse
import ai.cynobex.api.models.LoginRequest
import ai.cynobex.api.models.NativeTokenRequest
import ai.cynobex.api.models.RuntimeAdapterStatus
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

    // endregion

    // region Services

    // endregion

    // region System

    // endregion

    // region Runtime

    // endregion

    // region Audit

    /** One page of the audit trail, newest first, narrowed by the given fields (null = any). */
    suspend fun getAuditEntries(
        actor: String?,
        eventType: String?,
        outcome: String?,
        search: String?,
        limit: Int,
        offset: Int,
    ): ai.cynobex.api.models.AuditEntriesResponse =
        ai.cynobex.api.apis.AuditApi(baseUrl, httpClient).queryAuditEntriesV1AuditEntriesGet(
            actor = actor,
            eventType = eventType,
            search = search,
            outcome = outcome,
            limit = limit,
            offset = offset,
            authorization = bearer,
        ).result().data ?: ai.cynobex.api.models.AuditEntriesResponse(emptyList(), 0)

    // endregion

    // region Logs

    /** The agent's latest log lines, newest first, of [level] and [service] when given. */
    suspend fun getLogs(level: String?, service: String?, limit: Int = 100): ai.cynobex.api.models.LogsResponse =
        ai.cynobex.api.apis.TelemetryApi(baseUrl, httpClient)
            .getSystemLogsV1TelemetryLogsGet(level = level, service = service, limit = limit, authorization = bearer)
            .result().data ?: ai.cynobex.api.models.LogsResponse(emptyList(), 0)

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
