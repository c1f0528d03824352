// Stand-in for the agent server (see StubServer.kt): the telemetry overview, computed from the
// stub's own state (uptime, requests served, messages, failures).
package agentstub

import ai.cynobex.api.models.SuccessResponseSystemOverview
import ai.cynobex.api.models.SystemOverview
import io.ktor.server.response.respond
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import java.time.Instant

internal fun Route.telemetryRoutes(state: StubState) {
    get("/v1/telemetry/overview") {
        state.requireUser(call) ?: return@get
        val uptime = (System.currentTimeMillis() - state.startedAtMillis) / 1000.0
        val dayAgo = Instant.now().minusSeconds(86_400)
        val requests = state.requestsServed.get()
        call.respond(SuccessResponseSystemOverview(SystemOverview(
            uptimeSeconds = uptime,
            cognitiveState = "WORK",
            messagesProcessed24h = state.messages.count { !it.fromAgent && it.time.isAfter(dayAgo) },
            errors24h = state.events.count { it.outcome == "failure" && it.time.isAfter(dayAgo) },
            totalMetrics = requests.toInt(),
            metricsPerSecond = if (uptime > 0) requests / uptime else 0.0,
        )))
    }
}
