package ai.cynobex.mobile.shared.api

import ai.cynobex.api.apis.AgentApi
import ai.cynobex.api.apis.AuthenticationApi
import ai.cynobex.api.apis.ConsentApi
import ai.cynobex.api.apis.MemoryApi
import ai.cynobex.api.models.GraphNode
import ai.cynobex.api.models.GraphScope
import ai.cynobex.api.apis.TelemetryApi
import ai.cynobex.api.apis.ToolsApi
import ai.cynobex.api.infrastructure.HttpResponse
import ai.cynobex.api.models.AdapterConfig
import ai.cynobex.api.models.CircuitBreakerResetResponse
import ai.cynobex.api.models.ConfigNodeAttributes
import ai.cynobex.api.models.ConfigUpdate
import ai.cynobex.api.models.ConfigurationCompleteResponse
import ai.cynobex.api.models.ConfigurationSessionResponse
import ai.cynobex.api.models.ConsentRequest
import ai.cynobex.api.models.ConsentStatus
import ai.cynobex.api.models.ConsentStatusResponse
import ai.cynobex.api.models.ConsentStream
import ai.cynobex.api.models.ConsentStreamsResponse
import ai.cynobex.api.models.ConversationHistory
import ai.cynobex.api.models.InteractRequest
import ai.cynobex.api.models.InteractResponse
import ai.cynobex.api.models.LoginRequest
import ai.cynobex.api.models.NativeTokenRequest
import ai.cynobex.api.models.NodeType
import ai.cynobex.api.models.PartnershipStatusResponse
import ai.cynobex.api.models.QueryRequest
import ai.cynobex.api.models.RuntimeAdapterStatus
import ai.cynobex.api.models.ServiceHealthStatus
import ai.cynobex.api.models.SingleStepResponse
import ai.cynobex.api.models.SuccessResponseConfigurableAdaptersResponse
import ai.cynobex.api.models.SuccessResponseConfigurationCompleteResponse
import ai.cynobex.api.models.SuccessResponseConfigurationSessionResponse
import ai.cynobex.api.models.SuccessResponseDictStrStr
import ai.cynobex.api.models.SystemOverview
import ai.cynobex.mobile.shared.models.AuthResponse
import ai.cynobex.mobile.shared.models.LlmBusStatusResponse
import ai.cynobex.mobile.shared.models.SystemStatusResponse
import ai.cynobex.mobile.shared.models.UserInfo
import ai.cynobex.mobile.shared.models.ConnectNodeResult
import ai.cynobex.mobile.shared.models.NodeAuthStatus
import ai.cynobex.mobile.shared.ui.screens.CreditProduct
import ai.cynobex.mobile.shared.viewmodels.AgentTemplateInfo
import ai.cynobex.mobile.shared.viewmodels.ChannelSession
import ai.cynobex.mobile.shared.viewmodels.CompleteSetupRequest
import ai.cynobex.mobile.shared.viewmodels.CompleteSetupResponse
import ai.cynobex.mobile.shared.viewmodels.DiscoveredLlmServer
import ai.cynobex.mobile.shared.viewmodels.StartLocalServerResult
import ai.cynobex.mobile.shared.viewmodels.VerifyStatusResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.encodeURLPathPart
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject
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

    /** Whether the agent server still awaits its first-run setup. */
    suspend fun isFirstRun(): Boolean = getJson<SetupStatus>("/v1/setup/status").isFirstRun

    suspend fun getSetupTemplates(): List<AgentTemplateInfo> = getJson("/v1/setup/templates")

    /** Submits the wizard; a refusal comes back as an unsuccessful result with the server's detail. */
    suspend fun completeSetup(request: CompleteSetupRequest): CompleteSetupResponse =
        HttpClient(CIO, CompleteSetupHttpClientConfig).use { client ->
            val response = client.post(baseUrl + "/v1/setup/complete") {
                authorize()
                contentType(ContentType.Application.Json)
                setBody(request)
            }
            if (response.status.isSuccess()) {
                response.body()
            } else {
                CompleteSetupResponse(success = false, error = detailOf(response.bodyAsText(), response.status.value))
            }
        }

    /** Asks the agent server to connect to the node at [nodeUrl]; the answer holds the device code. */
    suspend fun connectToNode(nodeUrl: String): ConnectNodeResult =
        HttpClient(CIO, ConnectToNodeHttpClientConfig(this)).use { client ->
            checked(client.post(baseUrl + "/v1/setup/node/connect") {
                authorize()
                contentType(ContentType.Application.Json)
                setBody(ConnectNodeRequest(nodeUrl))
            }).body()
        }

    suspend fun pollNodeAuthStatus(deviceCode: String, portalUrl: String): NodeAuthStatus =
        getJson("/v1/setup/node/status", "device_code" to deviceCode, "portal_url" to portalUrl)

    /** Drops the device codes the server holds for this setup. */
    suspend fun resetDeviceAuthOnServer() {
        sendJson<JsonObject, JsonObject>(HttpMethod.Post, "/v1/setup/node/reset", JsonObject(emptyMap()))
    }

    /** The local LLM servers the agent server finds running. */
    suspend fun discoverLocalLlmServers(): List<DiscoveredLlmServer> = getJson("/v1/setup/local-llm/servers")

    suspend fun startLocalLlmServer(confirmDownload: Boolean): StartLocalServerResult =
        sendJson(HttpMethod.Post, "/v1/setup/local-llm/start", StartLocalServerRequest(confirmDownload))

    @Serializable
    private data class SetupStatus(@SerialName("is_first_run") val isFirstRun: Boolean)

    @Serializable
    private data class ConnectNodeRequest(@SerialName("node_url") val nodeUrl: String)

    @Serializable
    private data class StartLocalServerRequest(@SerialName("confirm_download") val confirmDownload: Boolean)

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

    /** The agent's attestation report (GET /v1/verify/status; no generated Api covers it). */
    suspend fun getVerifyStatus(): VerifyStatusResponse = getJson("/v1/verify/status")

    // endregion

    // region Billing

    /** The user's credits: the sum of their tool balances. */
    suspend fun getCreditBalance(): Int =
        ToolsApi(baseUrl, httpClient).getAllToolBalancesV1ApiToolsBalanceGet(bearer).result().balances.sumOf { it.balance }

    /** One credit product per tool the agent offers. */
    suspend fun getCreditProducts(): List<CreditProduct> =
        ToolsApi(baseUrl, httpClient).getAvailableToolsV1ApiToolsAvailableGet(bearer).result().tools
            .map { CreditProduct("credits_${it.name}", it.name, it.description) }

    // endregion

    // region Telemetry

    suspend fun getTelemetryOverview(): SystemOverview =
        TelemetryApi(baseUrl, httpClient).getTelemetryOverviewV1TelemetryOverviewGet(bearer).result().data
            ?: throw ApiException(500, "The agent sent no overview")

    // endregion

    // region Sessions

    /** The agent's conversation channels, each with its message count. */
    suspend fun getChannels(): List<ChannelSession> {
        val data = AgentApi(baseUrl, httpClient).getChannelsV1AgentChannelsGet(bearer).result().data
            ?: return emptyList()
        return jsonConfig.decodeFromJsonElement<List<ChannelSession>>(data.jsonObject["channels"] ?: return emptyList())
    }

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

    /** The agent's health and processor state: GET /v1/system/status. */
    suspend fun getSystemStatus(): SystemStatusResponse = getJson("/v1/system/status")

    /** The LLM bus's counters and circuit breakers: GET /v1/system/llm-bus. */
    suspend fun getLlmBusStatus(): LlmBusStatusResponse = getJson("/v1/system/llm-bus")

    // endregion

    // region Runtime

    /** Pauses the processor; a paused one answers with its state and says so. */
    suspend fun pauseRuntime(): RuntimeControlResponse =
        sendJson<RuntimeControlResponse, JsonObject>(HttpMethod.Post, "/v1/system/runtime/pause", JsonObject(emptyMap()))

    /** Resumes the processor; a running one answers with its state and says so. */
    suspend fun resumeRuntime(): RuntimeControlResponse =
        sendJson<RuntimeControlResponse, JsonObject>(HttpMethod.Post, "/v1/system/runtime/resume", JsonObject(emptyMap()))

    /** Runs exactly one step of the paused processor and tells which step ran and what it did. */
    suspend fun singleStep(): SingleStepResponse =
        sendJson<SingleStepResponse, JsonObject>(HttpMethod.Post, "/v1/system/runtime/step", JsonObject(emptyMap()))

    /** The last step the processor ran (none yet: no step point), with its pipeline as it is now. */
    suspend fun getLastStep(): SingleStepResponse = getJson("/v1/system/runtime/step")

    /** The processor's state, queue depth and tasks: GET /v1/system/runtime/state. */
    suspend fun getRuntimeState(): RuntimeStateResponse = getJson("/v1/system/runtime/state")

    /** The signed-in user's role (OBSERVER, ADMIN, AUTHORITY or SYSTEM_ADMIN). */
    suspend fun getCurrentUserRole(): String =
        AuthenticationApi(baseUrl, httpClient).getCurrentUserV1AuthMeGet(authorization = bearer).result().role.value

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
        TelemetryApi(baseUrl, httpClient)
            .getSystemLogsV1TelemetryLogsGet(level = level, service = service, limit = limit, authorization = bearer)
            .result().data ?: ai.cynobex.api.models.LogsResponse(emptyList(), 0)

    // endregion

    // region Memory

    /** The memory nodes matching [query] (text, or all when blank), [type] and [scope], newest first. */
    suspend fun queryMemory(query: String, type: NodeType?, scope: GraphScope?, limit: Int = 100): List<GraphNode> =
        MemoryApi(baseUrl, httpClient)
            .queryMemoryV1MemoryQueryPost(QueryRequest(query.ifBlank { null }, null, type, scope, limit), authorization = bearer)
            .result().data.orEmpty()

    suspend fun getMemoryNode(nodeId: String): GraphNode =
        MemoryApi(baseUrl, httpClient).getNodeV1MemoryNodeIdGet(nodeId, authorization = bearer).result().data
            ?: throw ApiException(404, "Node $nodeId not found")

    /** The edges from and to [nodeId]. */
    suspend fun getMemoryNodeEdges(nodeId: String): List<MemoryEdge> =
        MemoryApi(baseUrl, httpClient).getNodeEdgesV1MemoryNodeIdEdgesGet(nodeId, authorization = bearer)
            .result().data.orEmpty().map { jsonConfig.decodeFromJsonElement(MemoryEdge.serializer(), it) }

    // endregion

    // region GraphMemory

    /** The memory graph of the last [hours], laid out by the agent with [layout] on a [width] x [height] canvas. */
    suspend fun visualizeMemoryGraph(layout: String, width: Int, height: Int, hours: Int, scope: String?, type: String?): MemoryGraphView {
        val body = MemoryApi(baseUrl, httpClient)
            .visualizeGraphV1MemoryVisualizeGraphGet(hours, layout, width, height, scope, type, authorization = bearer).result()
        return jsonConfig.decodeFromJsonElement(MemoryGraphView.serializer(), body.jsonObject.getValue("data"))
    }

    // endregion

    // region Config

    /** The agent's configuration, every key. */
    suspend fun getConfigs(): List<ConfigNodeAttributes> = getJson("/v1/config")

    /** Sets [key] to [value] (sent as a JSON string); answers the entry as it now is. */
    suspend fun updateConfig(key: String, value: String): ConfigNodeAttributes =
        sendJson<ConfigNodeAttributes, ConfigUpdate>(HttpMethod.Put, "/v1/config/" + key.encodeURLPathPart(), ConfigUpdate(JsonPrimitive(value)))

    /** Removes [key]; an unknown key is an [ApiException] with the server's detail. */
    suspend fun deleteConfig(key: String): SuccessResponseDictStrStr =
        checked(httpClient.delete(baseUrl + "/v1/config/" + key.encodeURLPathPart()) { authorize() }).body()

    // endregion

    // region Consent

    suspend fun getConsentStatus(): ConsentStatusResponse =
        ConsentApi(baseUrl, httpClient).getConsentStatusV1ConsentStatusGet(authorization = bearer).result()

    suspend fun getConsentStreams(): ConsentStreamsResponse =
        ConsentApi(baseUrl, httpClient).getConsentStreamsV1ConsentStreamsGet().result()

    /** Chooses [stream]; for the partnered stream the agent files a partnership request instead. */
    suspend fun grantConsent(stream: ConsentStream, reason: String? = null): ConsentStatus =
        ConsentApi(baseUrl, httpClient).grantConsentV1ConsentGrantPost(ConsentRequest(stream, reason = reason), authorization = bearer).result()

    suspend fun getPartnershipStatus(): PartnershipStatusResponse =
        ConsentApi(baseUrl, httpClient).checkPartnershipStatusV1ConsentPartnershipStatusGet(authorization = bearer).result()

    // endregion

    // region Users

    /** One page of users, narrowed by the server by [search] (in the name) and the filters given. */
    suspend fun listUsers(
        page: Int,
        pageSize: Int,
        search: String?,
        authType: String?,
        apiRole: ai.cynobex.api.models.APIRole?,
        isActive: Boolean?,
    ): ai.cynobex.api.models.PaginatedResponseUserSummary = ai.cynobex.api.apis.UsersApi(baseUrl, httpClient).listUsersV1UsersGet(
        page = page,
        pageSize = pageSize,
        search = search,
        authType = authType,
        apiRole = apiRole,
        isActive = isActive,
        authorization = bearer,
    ).result()

    suspend fun getUser(userId: String): ai.cynobex.api.models.UserDetail =
        ai.cynobex.api.apis.UsersApi(baseUrl, httpClient).getUserV1UsersUserIdGet(userId, authorization = bearer).result()

    // endregion

    // region WiseAuthority

    suspend fun getWaStatus(): WAStatusData = getJson<ai.cynobex.api.models.WAStatusResponse>("/v1/wa/status").let {
        WAStatusData(it.serviceHealthy, it.activeWas, it.pendingDeferrals, it.deferrals24h, it.averageResolutionTimeMinutes)
    }

    /** The deferrals still waiting for a Wise Authority's decision, oldest first. */
    suspend fun getPendingDeferrals(): List<DeferralData> =
        getJson<ai.cynobex.api.models.SuccessResponseDeferralListResponse>("/v1/wa/deferrals").data?.deferrals.orEmpty().map {
            DeferralData(it.deferralId, it.taskId, it.reason, it.question, it.priority ?: "normal", it.createdAt.toString())
        }

    /** Resolves [deferralId] with [resolution]; a blank [guidance] is sent as none. */
    suspend fun resolveDeferral(deferralId: String, resolution: String, guidance: String): ResolveDeferralData {
        val response = sendJson<ai.cynobex.api.models.SuccessResponseResolveDeferralResponse, ResolveDeferralRequest>(
            HttpMethod.Post,
            "/v1/wa/deferrals/$deferralId/resolve",
            ResolveDeferralRequest(resolution, guidance.ifBlank { null }),
        ).data!!
        return ResolveDeferralData(response.deferralId, response.success, response.resolvedAt?.toString() ?: "")
    }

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
