// Stand-in for the agent server (see StubServer.kt): its first-run setup. The agent is on its first
// run until setup completes or any account exists. Node connections hand out device codes that the
// stub authorises itself (after POLLS_TO_AUTHORIZE polls, or at once through
// POST /v1/setup/node/authorize); the local LLM servers are those STUB_LOCAL_LLMS names.
package agentstub

import ai.cynobex.mobile.shared.models.ConnectNodeResult
import ai.cynobex.mobile.shared.models.NodeAuthStatus
import ai.cynobex.mobile.shared.viewmodels.AgentTemplateInfo
import ai.cynobex.mobile.shared.viewmodels.CompleteSetupRequest
import ai.cynobex.mobile.shared.viewmodels.CompleteSetupResponse
import ai.cynobex.mobile.shared.viewmodels.DiscoveredLlmServer
import ai.cynobex.mobile.shared.viewmodels.StartLocalServerResult
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.request.receive
import io.ktor.server.response.respond
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.net.URI
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** Polls after which a device code counts as authorised on the node. */
const val POLLS_TO_AUTHORIZE = 3

/** How long a device code lasts. */
const val DEVICE_CODE_SECONDS = 600

/**
 * A local LLM server the stub knows: STUB_LOCAL_LLMS holds comma-separated `name|url|model|sizeMB|state`
 * entries, state being `running`, `stopped` or `missing` (its model not yet downloaded).
 */
class LocalLlm(val name: String, val url: String, val model: String, val sizeMb: Int, @Volatile var state: String) {
    @Volatile var readyAtMillis = 0L

    fun runs(now: Long) = state == "running" || (state == "starting" && now >= readyAtMillis)

    companion object {
        fun parse(setting: String?): List<LocalLlm> = setting.orEmpty().split(',').filter { it.isNotBlank() }.map { entry ->
            val parts = entry.trim().split('|')
            require(parts.size == 5 && parts[4] in setOf("running", "stopped", "missing")) {
                "STUB_LOCAL_LLMS entry '$entry' is not name|url|model|sizeMB|running/stopped/missing"
            }
            LocalLlm(parts[0], parts[1], parts[2], parts[3].toInt(), parts[4])
        }
    }
}

/** A device code handed out for a node; the user enters [userCode] at the node's portal. */
class DeviceAuth(val deviceCode: String, val userCode: String, val portalUrl: String) {
    val issuedAtMillis = System.currentTimeMillis()
    @Volatile var polls = 0
    @Volatile var authorized = false

    fun expired(now: Long) = now > issuedAtMillis + DEVICE_CODE_SECONDS * 1000L
}

/** What setup has done, the device codes it handed out and the local LLM servers it knows. */
class SetupState(val localLlms: List<LocalLlm> = LocalLlm.parse(System.getenv("STUB_LOCAL_LLMS"))) {
    @Volatile var completed = false
    @Volatile var config: CompleteSetupRequest? = null
    val deviceAuths = ConcurrentHashMap<String, DeviceAuth>()
    val templates = listOf(
        AgentTemplateInfo("general", "General assistant", "Answers questions and helps with everyday tasks."),
        AgentTemplateInfo("researcher", "Research assistant", "Gathers sources and sums up what it finds."),
        AgentTemplateInfo("moderator", "Channel moderator", "Watches a channel and flags what breaks its rules."),
    )
}

/** First run: setup has not completed and no account exists (STUB_USERS may seed some). */
fun StubState.isFirstRun() = !setup.completed && users.isEmpty()

/** Setup calls are open on a first run; afterwards they need a signed-in user. */
private suspend fun StubState.setupAllowed(call: ApplicationCall) = isFirstRun() || requireUser(call) != null

@Serializable
private data class ConnectRequest(@SerialName("node_url") val nodeUrl: String)

@Serializable
private data class AuthorizeRequest(@SerialName("user_code") val userCode: String)

@Serializable
private data class StartRequest(@SerialName("confirm_download") val confirmDownload: Boolean = false)

/** Why [request] cannot complete setup, or null after it did: the account is made and setup marked done. */
private fun StubState.completeSetup(request: CompleteSetupRequest): String? = synchronized(setup) {
    if (!isFirstRun()) return "Setup has already been completed"
    if (setup.templates.none { it.id == request.templateId }) return "Choose one of the offered templates"
    if (request.deviceCode != null) {
        val auth = setup.deviceAuths[request.deviceCode]
        if (auth == null || auth.portalUrl != request.nodeUrl || !auth.authorized) return "The node has not authorised this agent"
    } else {
        if (request.llmBaseUrl.isNullOrBlank() || request.llmModel.isNullOrBlank()) return "A language model server URL and model are required"
        if (request.adminUsername.isNullOrBlank() || request.adminPassword.isNullOrEmpty()) return "An admin username and password are required"
        addUser(request.adminUsername, request.adminPassword, "ADMIN")
    }
    setup.completed = true
    setup.config = request
    setup.deviceAuths.clear()
    null
}

internal fun Route.setupRoutes(state: StubState) {
    val setup = state.setup
    get("/v1/setup/status") {
        call.respond(buildJsonObject {
            put("is_first_run", state.isFirstRun())
            put("setup_completed", setup.completed)
        })
    }
    get("/v1/setup/templates") {
        if (!state.setupAllowed(call)) return@get
        call.respond(setup.templates)
    }
    post("/v1/setup/complete") {
        val request = call.receive<CompleteSetupRequest>()
        val actor = request.adminUsername?.takeIf { it.isNotBlank() } ?: "setup"
        val refusal = state.completeSetup(request)
        if (refusal != null) {
            state.record(actor, "setup.complete", "failure", "Setup refused: $refusal", level = "WARNING")
            val status = if (refusal.startsWith("Setup has already")) HttpStatusCode.Conflict else HttpStatusCode.BadRequest
            return@post call.fail(status, refusal)
        }
        val source = request.nodeUrl?.let { "node $it" } ?: "model ${request.llmModel} at ${request.llmBaseUrl}"
        state.record(actor, "setup.complete", "success", "Setup completed: template ${request.templateId}, $source")
        call.respond(CompleteSetupResponse(success = true, message = "Setup complete"))
    }
    post("/v1/setup/node/connect") {
        if (!state.setupAllowed(call)) return@post
        val nodeUrl = call.receive<ConnectRequest>().nodeUrl.trim().trimEnd('/')
        val uri = runCatching { URI(nodeUrl) }.getOrNull()
        if (uri?.scheme !in setOf("http", "https") || uri?.host == null) {
            return@post call.fail(HttpStatusCode.BadRequest, "Enter the node's http:// or https:// URL")
        }
        val letters = (1..8).map { ('A'..'Z').random() }.joinToString("")
        val auth = DeviceAuth(UUID.randomUUID().toString(), letters.take(4) + "-" + letters.drop(4), nodeUrl)
        setup.deviceAuths[auth.deviceCode] = auth
        state.record("setup", "setup.node.connect", "success", "Device code ${auth.userCode} issued for node $nodeUrl")
        call.respond(ConnectNodeResult(auth.deviceCode, auth.userCode, "$nodeUrl/device", nodeUrl, DEVICE_CODE_SECONDS, 2))
    }
    get("/v1/setup/node/status") {
        if (!state.setupAllowed(call)) return@get
        val auth = setup.deviceAuths[call.request.queryParameters["device_code"]]
            ?.takeIf { it.portalUrl == call.request.queryParameters["portal_url"]?.trimEnd('/') }
            ?: return@get call.fail(HttpStatusCode.NotFound, "Unknown device code for this node")
        if (!auth.authorized && auth.expired(System.currentTimeMillis())) {
            return@get call.respond(NodeAuthStatus("expired", false))
        }
        auth.polls++
        if (!auth.authorized && auth.polls >= POLLS_TO_AUTHORIZE) {
            auth.authorized = true
            state.record("setup", "setup.node.authorize", "success", "Node ${auth.portalUrl} authorised code ${auth.userCode}")
        }
        call.respond(NodeAuthStatus(if (auth.authorized) "authorized" else "pending", auth.authorized))
    }
    post("/v1/setup/node/authorize") {
        if (!state.setupAllowed(call)) return@post
        val userCode = call.receive<AuthorizeRequest>().userCode.trim()
        val auth = setup.deviceAuths.values.firstOrNull { it.userCode.equals(userCode, ignoreCase = true) && !it.expired(System.currentTimeMillis()) }
            ?: return@post call.fail(HttpStatusCode.NotFound, "No pending device code $userCode")
        auth.authorized = true
        state.record("setup", "setup.node.authorize", "success", "Node ${auth.portalUrl} authorised code ${auth.userCode}")
        call.respond(NodeAuthStatus("authorized", true))
    }
    post("/v1/setup/node/reset") {
        if (!state.setupAllowed(call)) return@post
        val dropped = setup.deviceAuths.size
        setup.deviceAuths.clear()
        state.record("setup", "setup.node.reset", "success", "Dropped $dropped device code(s)")
        call.respond(buildJsonObject { put("reset", dropped) })
    }
    get("/v1/setup/local-llm/servers") {
        if (!state.setupAllowed(call)) return@get
        val now = System.currentTimeMillis()
        call.respond(setup.localLlms.filter { it.runs(now) }.map { DiscoveredLlmServer(it.name, it.url, it.model) })
    }
    post("/v1/setup/local-llm/start") {
        if (!state.setupAllowed(call)) return@post
        val confirmDownload = call.receive<StartRequest>().confirmDownload
        val now = System.currentTimeMillis()
        val server = setup.localLlms.firstOrNull { !it.runs(now) && it.state != "starting" }
        val result = when {
            setup.localLlms.isEmpty() -> StartLocalServerResult(false, message = "No local LLM server is known to this agent")
            server == null -> StartLocalServerResult(false, message = setup.localLlms.firstOrNull { !it.runs(now) }
                ?.let { "${it.name} is already starting" } ?: "Every known local LLM server already runs")
            server.state == "missing" && !confirmDownload -> StartLocalServerResult(
                false, requiresDownload = true, downloadSize = "%.1f GB".format(server.sizeMb / 1000.0),
                message = "The model ${server.model} must be downloaded first",
            )
            else -> {
                // Loading takes longer after a download; whole multiples of 5 s, as the client waits in 5 s steps.
                val seconds = ((if (server.state == "missing") 10 + server.sizeMb / 100 else 5 + server.sizeMb / 400) + 4) / 5 * 5
                server.state = "starting"
                server.readyAtMillis = now + seconds.coerceAtMost(120) * 1000L
                state.record("setup", "setup.local_llm.start", "success", "Starting ${server.name} with ${server.model}")
                StartLocalServerResult(true, estimatedReadySeconds = seconds.coerceAtMost(120), message = "Starting ${server.name} with ${server.model}")
            }
        }
        if (!result.success) state.record("setup", "setup.local_llm.start", "failure", result.message.orEmpty(), level = "WARNING")
        call.respond(result)
    }
}
