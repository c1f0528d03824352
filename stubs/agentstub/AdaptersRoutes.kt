// Stand-in for the agent server (see StubServer.kt): its adapters and the wizard that adds one.
// No adapter really runs here; each is a record whose status and counters the requests change.
package agentstub

import ai.cynobex.api.models.AdapterConfig
import ai.cynobex.api.models.AdapterMetrics
import ai.cynobex.api.models.ConfigStepInfo
import ai.cynobex.api.models.ConfigurableAdaptersResponse
import ai.cynobex.api.models.ConfigurationCompleteResponse
import ai.cynobex.api.models.ConfigurationSessionResponse
import ai.cynobex.api.models.CynobexEngineSchemasRuntimeAdapterManagementAdapterConfig
import ai.cynobex.api.models.RuntimeAdapterStatus
import ai.cynobex.api.models.SuccessResponseConfigurableAdaptersResponse
import ai.cynobex.api.models.SuccessResponseConfigurationCompleteResponse
import ai.cynobex.api.models.SuccessResponseConfigurationSessionResponse
import io.ktor.http.HttpStatusCode
import io.ktor.server.request.receive
import io.ktor.server.response.respond
import io.ktor.server.routing.Route
import io.ktor.server.routing.delete
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.serialization.json.JsonPrimitive
import java.util.UUID

/** One adapter of the agent. */
internal class StubAdapter(
    val id: String,
    val type: String,
    val settings: Map<String, String>,
    val services: List<String>,
    var running: Boolean = true,
    var loadedAt: Instant = Clock.System.now(),
    var messages: Int = 0,
    var errors: Int = 0,
    var lastError: String? = null,
) {
    fun status(): RuntimeAdapterStatus = RuntimeAdapterStatus(
        adapterId = id,
        adapterType = type,
        isRunning = running,
        loadedAt = loadedAt,
        servicesRegistered = services,
        // Values of settings whose name tells of a secret are never sent back.
        configParams = CynobexEngineSchemasRuntimeAdapterManagementAdapterConfig(
            type, running, settings.mapValues { (key, value) -> JsonPrimitive(if (secret(key)) "***" else value) },
        ),
        metrics = AdapterMetrics(messages, errors, if (running) (Clock.System.now() - loadedAt).inWholeMilliseconds / 1000.0 else 0.0, lastError),
    )

    private fun secret(key: String) = listOf("TOKEN", "SECRET", "KEY", "PASSWORD").any { it in key }
}

/** A wizard session: the steps of its adapter type, the one it is at, and the fields given so far. */
internal class StubWizardSession(val id: String, val type: AdapterConfig) {
    val steps: List<ConfigStepInfo> =
        type.requiredEnvVars.orEmpty().map { ConfigStepInfo(it, "input", it, "Required by the ${type.name} adapter", false) } +
            type.optionalEnvVars.orEmpty().map { ConfigStepInfo(it, "input", it, "Optional for the ${type.name} adapter", true) }
    var index = 0
    val fields = LinkedHashMap<String, String>()

    fun response() = SuccessResponseConfigurationSessionResponse(
        data = ConfigurationSessionResponse(id, type.id, if (index < steps.size) "active" else "ready", steps.getOrNull(index)),
    )
}

/** The adapters, the types the wizard offers, and its open sessions. */
internal class StubAdapters {
    val types = listOf(
        AdapterConfig(
            "discord", "Discord", "Talks with users in Discord channels",
            requiredEnvVars = listOf("DISCORD_BOT_TOKEN", "DISCORD_CHANNEL_IDS"), optionalEnvVars = listOf("DISCORD_HOME_CHANNEL_ID"),
        ),
        AdapterConfig("api", "API", "Serves the agent over HTTP", optionalEnvVars = listOf("API_PORT")),
    )
    val adapters = mutableListOf(
        StubAdapter("api_main", "api", mapOf("API_PORT" to "8080"), listOf("APICommunicationService"), messages = 42),
        StubAdapter(
            "discord_main", "discord", mapOf("DISCORD_BOT_TOKEN" to "seeded", "DISCORD_CHANNEL_IDS" to "1001"), listOf("DiscordCommunicationService"),
            running = false, messages = 7, errors = 3, lastError = "Gateway connection lost",
        ),
    )
    val sessions = HashMap<String, StubWizardSession>()
}

internal fun Route.adapterRoutes(state: StubState) {
    val store = StubAdapters()
    suspend fun io.ktor.server.application.ApplicationCall.unknownAdapter(id: String) = fail(HttpStatusCode.NotFound, "Adapter $id not found")

    /** The wizard session the path names, or null after answering 404. */
    suspend fun io.ktor.server.application.ApplicationCall.session(): StubWizardSession? {
        val id = parameters["session"]!!
        return synchronized(store) { store.sessions[id] } ?: run { fail(HttpStatusCode.NotFound, "Configuration session $id not found"); null }
    }

    get("/v1/system/adapters") {
        state.requireUser(call) ?: return@get
        call.respond(synchronized(store) { store.adapters.map { it.status() } })
    }
    // A reload restarts the adapter: it runs again from now, with its error count cleared.
    post("/v1/system/adapters/{id}/reload") {
        val user = state.requireUser(call) ?: return@post
        val id = call.parameters["id"]!!
        val status = synchronized(store) {
            store.adapters.firstOrNull { it.id == id }?.apply {
                running = true
                loadedAt = Clock.System.now()
                errors = 0
                lastError = null
            }?.status()
        } ?: return@post call.unknownAdapter(id)
        state.record(user.username, "adapter.reload", "success", "Adapter $id reloaded", service = "adapters")
        call.respond(status)
    }
    delete("/v1/system/adapters/{id}") {
        val user = state.requireUser(call) ?: return@delete
        val id = call.parameters["id"]!!
        val removed = synchronized(store) { store.adapters.firstOrNull { it.id == id }?.also { store.adapters.remove(it) } }
        if (removed == null) {
            state.record(user.username, "adapter.remove", "failure", "Adapter $id not found", level = "WARNING", service = "adapters")
            return@delete call.unknownAdapter(id)
        }
        removed.running = false
        state.record(user.username, "adapter.remove", "success", "Adapter $id removed", service = "adapters")
        call.respond(removed.status())
    }
    get("/v1/system/adapters/configurable") {
        state.requireUser(call) ?: return@get
        call.respond(SuccessResponseConfigurableAdaptersResponse(ConfigurableAdaptersResponse(store.types, store.types.size)))
    }
    post("/v1/system/adapters/{type}/configure/start") {
        val user = state.requireUser(call) ?: return@post
        val typeId = call.parameters["type"]!!
        val type = store.types.firstOrNull { it.id == typeId } ?: return@post call.fail(HttpStatusCode.NotFound, "Adapter type $typeId not found")
        val session = StubWizardSession(UUID.randomUUID().toString(), type)
        synchronized(store) { store.sessions[session.id] = session }
        state.record(user.username, "adapter.configure.start", "success", "Configuration of a ${type.name} adapter started", service = "adapters")
        call.respond(session.response())
    }
    // A step keeps the fields it was given and moves on; a required field neither given now nor
    // kept from before (the session is back at a step) refuses it.
    post("/v1/system/adapters/configure/{session}/step") {
        val user = state.requireUser(call) ?: return@post
        val fields = call.receive<Map<String, String>>()
        val session = call.session() ?: return@post
        val step = session.steps.getOrNull(session.index)
            ?: return@post call.fail(HttpStatusCode.Conflict, "All steps are done: complete the configuration")
        if (step.optional != true && fields[step.stepId].isNullOrBlank() && step.stepId !in session.fields) {
            state.record(user.username, "adapter.configure.step", "failure", "Step ${step.stepId} refused: field missing", level = "WARNING", service = "adapters")
            return@post call.fail(HttpStatusCode.UnprocessableEntity, "Missing required field: ${step.stepId}")
        }
        session.fields.putAll(fields.filterValues { it.isNotBlank() })
        session.index++
        state.record(user.username, "adapter.configure.step", "success", "Step ${step.stepId} of session ${session.id} done", service = "adapters")
        call.respond(session.response())
    }
    post("/v1/system/adapters/configure/{session}/back") {
        val user = state.requireUser(call) ?: return@post
        val session = call.session() ?: return@post
        session.index = maxOf(0, session.index - 1)
        state.record(user.username, "adapter.configure.back", "success", "Session ${session.id} back to step ${session.index + 1}", service = "adapters")
        call.respond(session.response())
    }
    // Completing adds the adapter with every field the session collected, and ends the session.
    post("/v1/system/adapters/configure/{session}/complete") {
        val user = state.requireUser(call) ?: return@post
        val session = call.session() ?: return@post
        if (session.index < session.steps.size) {
            return@post call.fail(HttpStatusCode.Conflict, "Step ${session.steps[session.index].stepId} is not done yet")
        }
        val adapter = synchronized(store) {
            store.sessions.remove(session.id)
            val number = generateSequence(1) { it + 1 }.first { n -> store.adapters.none { it.id == "${session.type.id}_$n" } }
            StubAdapter("${session.type.id}_$number", session.type.id, session.fields.toMap(), listOf("${session.type.name}CommunicationService"))
                .also { store.adapters += it }
        }
        state.record(user.username, "adapter.add", "success", "Adapter ${adapter.id} added", service = "adapters")
        call.respond(SuccessResponseConfigurationCompleteResponse(ConfigurationCompleteResponse(true, "Adapter ${adapter.id} added")))
    }
}
