// Stand-in for the agent server (see StubServer.kt): the Wise Authority's status and deferrals.
// The stub's rule for raising a deferral: a user's chat message (in the shared state, filled by the
// Interact endpoints) that asks to delete, transfer or pay, or for medical or legal help, is a
// decision the agent defers to a Wise Authority. It stays pending until a user whose role may
// resolve deferrals (see rolePermissions) approves or rejects it, with or without guidance.
package agentstub

import ai.cynobex.api.models.DeferralListResponse
import ai.cynobex.api.models.PendingDeferral
import ai.cynobex.api.models.ResolveDeferralResponse
import ai.cynobex.api.models.SuccessResponseDeferralListResponse
import ai.cynobex.api.models.SuccessResponseResolveDeferralResponse
import ai.cynobex.api.models.WAStatusResponse
import ai.cynobex.mobile.shared.api.ResolveDeferralRequest
import io.ktor.http.HttpStatusCode
import io.ktor.server.request.receive
import io.ktor.server.response.respond
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import java.time.Duration
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap

internal val deferRule = Regex("\\b(delete|transfer|pay|medical|legal)\\b", RegexOption.IGNORE_CASE)

private class Resolution(val resolution: String, val guidance: String?, val by: String, val createdAt: Instant, val at: Instant)

/** Every deferral the chat has raised so far, oldest first. */
internal fun StubState.raisedDeferrals(): List<PendingDeferral> = messages.filter { !it.fromAgent }.mapNotNull { message ->
    deferRule.find(message.content)?.let { match ->
        PendingDeferral(
            deferralId = "defer-${message.id}",
            createdAt = message.time.toKotlin(),
            deferredBy = "agent",
            taskId = "task-${message.id}",
            thoughtId = "thought-${message.id}",
            reason = "The request touches '${match.value.lowercase()}', which the agent may not act on without a Wise Authority",
            channelId = message.channelId,
            userId = message.userId,
            question = message.content,
        )
    }
}

internal fun Route.wiseAuthorityRoutes(state: StubState) {
    val resolutions: MutableMap<String, Resolution> = ConcurrentHashMap()

    get("/v1/wa/status") {
        state.requireUser(call) ?: return@get
        val raised = state.raisedDeferrals()
        val dayAgo = Instant.now().minus(Duration.ofHours(24))
        val times = resolutions.values.map { Duration.between(it.createdAt, it.at).toMillis() / 60_000.0 }
        call.respond(
            WAStatusResponse(
                serviceHealthy = true,
                activeWas = synchronized(state.users) { state.users.values.count { it.isActive && it.may("resolve_deferrals") } },
                pendingDeferrals = raised.count { it.deferralId !in resolutions },
                deferrals24h = raised.count { it.createdAt.toEpochMilliseconds() > dayAgo.toEpochMilli() },
                averageResolutionTimeMinutes = if (times.isEmpty()) 0.0 else times.average(),
                timestamp = Instant.now().toString(),
            ),
        )
    }
    get("/v1/wa/deferrals") {
        state.requireUser(call) ?: return@get
        val pending = state.raisedDeferrals().filter { it.deferralId !in resolutions }
        call.respond(SuccessResponseDeferralListResponse(DeferralListResponse(pending, pending.size)))
    }
    post("/v1/wa/deferrals/{deferral_id}/resolve") {
        val user = state.requireUser(call) ?: return@post
        val id = call.parameters["deferral_id"]!!
        val request = call.receive<ResolveDeferralRequest>()
        if (!user.may("resolve_deferrals")) {
            return@post call.fail(HttpStatusCode.Forbidden, "Your role may not resolve deferrals")
        }
        val deferral = state.raisedDeferrals().firstOrNull { it.deferralId == id }
            ?: return@post call.fail(HttpStatusCode.NotFound, "Deferral not found")
        if (request.resolution !in setOf("approve", "reject")) {
            return@post call.fail(HttpStatusCode.UnprocessableEntity, "resolution must be approve or reject")
        }
        val now = Instant.now()
        val created = Instant.ofEpochMilli(deferral.createdAt.toEpochMilliseconds())
        if (resolutions.putIfAbsent(id, Resolution(request.resolution, request.guidance, user.username, created, now)) != null) {
            return@post call.fail(HttpStatusCode.Conflict, "Deferral already resolved")
        }
        state.record(
            user.username, "wa.resolve", "success",
            "Deferral $id resolved: ${request.resolution}, guidance: ${request.guidance ?: "none"}",
        )
        call.respond(SuccessResponseResolveDeferralResponse(ResolveDeferralResponse(id, true, request.resolution, now.toKotlin())))
    }
}
