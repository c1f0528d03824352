// Stand-in for the agent server (see StubServer.kt): its services, their health and their circuit
// breakers. No service really runs here; each is a record that the requests read and change.
package agentstub

import ai.cynobex.api.models.CircuitBreakerResetResponse
import ai.cynobex.api.models.ServiceDetailsValueValue
import ai.cynobex.api.models.ServiceHealthStatus
import io.ktor.server.request.receive
import io.ktor.server.response.respond
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import kotlinx.datetime.Clock
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/** One service of the agent; it is healthy while available with its circuit breaker closed. */
internal class StubService(
    val name: String,
    val type: String,
    val capabilities: List<String>,
    val available: Boolean = true,
    var breaker: String = "closed",
    var failures: Int = 0,
) {
    val healthy get() = available && breaker == "closed"

    fun details(uptimeSeconds: Double): Map<String, ServiceDetailsValueValue> = mapOf<String, JsonElement>(
        "type" to JsonPrimitive(type),
        "healthy" to JsonPrimitive(healthy),
        "available" to JsonPrimitive(available),
        "circuit_breaker_state" to JsonPrimitive(breaker),
        "failure_count" to JsonPrimitive(failures),
        "capabilities" to JsonArray(capabilities.map(::JsonPrimitive)),
        "uptime_seconds" to JsonPrimitive(uptimeSeconds),
    ).mapValues { ServiceDetailsValueValue(it.value) }

    /** What is wrong with this service, or null when nothing is. */
    fun problem(): String? = when {
        !available -> "$name ($type) is unavailable"
        breaker != "closed" -> "$name ($type): circuit breaker $breaker after $failures failures; reset it once the cause is mended"
        else -> null
    }
}

/** The body of a circuit-breaker reset: one service type, or all when it is left out. */
@kotlinx.serialization.Serializable
internal data class ResetCircuitBreakersRequest(@kotlinx.serialization.SerialName("service_type") val serviceType: String? = null)

/** The agent's services as the stub starts them, three of them unhealthy. */
internal fun agentServices() = listOf(
    StubService("PrimaryLLMService", "llm", listOf("call_llm_structured"), breaker = "open", failures = 5),
    StubService("SecondaryLLMService", "llm", listOf("call_llm_structured"), breaker = "half_open", failures = 2),
    StubService("LocalGraphMemoryService", "memory", listOf("memorize", "recall", "forget")),
    StubService("CoreToolService", "tool", listOf("execute_tool", "list_tools")),
    StubService("SecretsToolService", "tool", listOf("get_secret"), available = false, breaker = "open", failures = 3),
    StubService("WiseAuthorityService", "wise_authority", listOf("send_deferral", "fetch_guidance")),
    StubService("TelemetryService", "telemetry", listOf("record_metric", "query_metrics")),
)

/** "healthy" while every service is, "critical" when none is, else "degraded". */
internal fun StubState.overallHealth(): String = synchronized(services) {
    when (services.count { it.healthy }) {
        services.size -> "healthy"
        0 -> "critical"
        else -> "degraded"
    }
}

internal fun Route.serviceRoutes(state: StubState) {
    val services = state.services

    fun health(withRecommendations: Boolean): ServiceHealthStatus = synchronized(services) {
        val uptime = state.uptimeSeconds
        val healthy = services.count { it.healthy }
        ServiceHealthStatus(
            overallHealth = state.overallHealth(),
            healthyServices = healthy,
            unhealthyServices = services.size - healthy,
            serviceDetails = services.associate { it.name to it.details(uptime) },
            timestamp = Clock.System.now(),
            recommendations = if (withRecommendations) services.mapNotNull { it.problem() } else null,
        )
    }

    get("/v1/system/services/health") {
        state.requireUser(call) ?: return@get
        call.respond(health(withRecommendations = false))
    }
    // Diagnosis: the same health, with one line for each service that is not healthy.
    post("/v1/system/services/diagnose") {
        val user = state.requireUser(call) ?: return@post
        val report = health(withRecommendations = true)
        state.record(
            user.username, "services.diagnose", "success", "Diagnosis: ${report.unhealthyServices} unhealthy service(s)",
            level = if (report.unhealthyServices > 0) "WARNING" else "INFO", service = "services",
        )
        call.respond(report)
    }
    // Closes the breakers that are not closed, of one service type or of all, and clears their failures.
    post("/v1/system/services/circuit-breakers/reset") {
        val user = state.requireUser(call) ?: return@post
        val type = call.receive<ResetCircuitBreakersRequest>().serviceType
        val affected = synchronized(services) {
            services.filter { (type == null || it.type == type) && it.breaker != "closed" }.onEach {
                it.breaker = "closed"
                it.failures = 0
            }.map { it.name }
        }
        val scope = if (type == null) "all services" else "services of type $type"
        val message = "Reset ${affected.size} circuit breaker(s) of $scope"
        state.record(user.username, "services.circuit_breakers.reset", "success", message, service = "services")
        call.respond(CircuitBreakerResetResponse(affected.size, message, type, affected))
    }
}
