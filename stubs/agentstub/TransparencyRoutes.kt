// Stand-in for the agent server (see StubServer.kt): the public transparency endpoints, open to any
// caller as the agent's are, computed from the stub's own records. The feed counts, over the last
// `hours`, the chat's interactions, the actions taken (speak: replies; defer: deferrals the chat
// raised; memorize and forget: memory nodes stored and forgotten), the deferrals (those about
// deleting, transferring or paying count as ethical, those asking medical or legal help as
// uncertainty), the reply times and the data-subject requests submitted and completed (the DSAR
// tickets, TicketsRoutes.kt); the stub has no harm filter, rate limit or emergency stop, so those
// counts stay 0. The policy states the stub's own rules, and the traces are the chat's reasoning
// traces (see TelemetryRoutes.kt), newest first.
package agentstub

import ai.cynobex.api.models.ActionCount
import ai.cynobex.api.models.CompleteTraceResponse
import ai.cynobex.api.models.TracesListResponse
import ai.cynobex.api.models.TransparencyPolicy
import ai.cynobex.api.models.TransparencyStats
import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respond
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.time.Instant

private fun StubTrace.response() = CompleteTraceResponse(traceId, thoughtId, taskId)

internal fun Route.transparencyRoutes(state: StubState) {
    get("/v1/transparency/feed") {
        val hours = call.hours() ?: return@get
        val end = Instant.now()
        val start = end.minusSeconds(hours * 3600L)
        val traces = state.reasoningTraces().filter { it.question.time.isAfter(start) }
        val deferrals = state.raisedDeferrals().filter { it.createdAt >= start.toKotlin() }
        val ethical = deferrals.count { deferRule.find(it.question.orEmpty())?.value?.lowercase() in setOf("delete", "transfer", "pay") }
        val events = state.events.filter { it.time.isAfter(start) && it.outcome == "success" }
        val actions = mapOf(
            "speak" to traces.count { it.reply != null },
            "defer" to deferrals.size,
            "memorize" to events.count { it.type == "memory.store" },
            "forget" to events.count { it.type == "memory.forget" },
        ).filterValues { it > 0 }.map { (action, count) -> ActionCount(action, count) }
        val dsars = state.tickets.dsars()
        val window = hours * 3600.0
        val uptime = state.uptimeSeconds
        call.respond(TransparencyStats(
            periodStart = start.toKotlin(),
            periodEnd = end.toKotlin(),
            totalInteractions = traces.size,
            actionsTaken = actions,
            deferralsToHuman = deferrals.size,
            deferralsUncertainty = deferrals.size - ethical,
            deferralsEthical = ethical,
            harmfulRequestsBlocked = 0,
            rateLimitTriggers = 0,
            emergencyShutdowns = 0,
            uptimePercentage = minOf(uptime, window) / window * 100,
            averageResponseMs = traces.mapNotNull { it.durationMs }.average().takeUnless { it.isNaN() } ?: 0.0,
            activeAgents = 1,
            dataRequestsReceived = dsars.count { Instant.parse(it.submittedAt).isAfter(start) },
            dataRequestsCompleted = dsars.count { ticket -> ticket.completedAt?.let { Instant.parse(it).isAfter(start) } == true },
        ))
    }
    get("/v1/transparency/policy") {
        val words = deferRule.pattern.substringAfter('(').substringBefore(')').split('|')
        val resolvers = rolePermissions.filterValues { "resolve_deferrals" in it }.keys
        call.respond(TransparencyPolicy(
            version = "stub-1",
            lastUpdated = Instant.ofEpochMilli(state.startedAtMillis).toKotlin(),
            commitments = listOf(
                "Requests that mention ${words.joinToString(", ")} are deferred to a Wise Authority (roles ${resolvers.joinToString(", ")})",
                "Every action on this server is recorded in its audit trail",
                "All records are kept in memory only and are gone when the server stops",
            ),
        ))
    }
    get("/v1/transparency/status") {
        val traces = state.reasoningTraces()
        call.respond(buildJsonObject {
            put("status", "operational")
            put("uptime_seconds", state.uptimeSeconds)
            put("cognitive_state", COGNITIVE_STATE)
            put("total_interactions", traces.size)
            put("last_interaction", traces.lastOrNull()?.question?.time?.toString())
            put("deferrals_raised", state.raisedDeferrals().size)
            put("timestamp", Instant.now().toString())
        })
    }
    get("/v1/transparency/traces") {
        val limit = call.request.queryParameters["limit"]?.toIntOrNull() ?: 10
        val traces = state.reasoningTraces().asReversed()
        call.respond(TracesListResponse(traces.take(limit.coerceAtLeast(0)).map { it.response() }, traces.size))
    }
    get("/v1/transparency/traces/latest") {
        val trace = state.reasoningTraces().lastOrNull() ?: return@get call.fail(HttpStatusCode.NotFound, "No trace yet")
        call.respond(trace.response())
    }
}
