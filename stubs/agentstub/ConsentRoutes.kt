// Stand-in for the agent server (see StubServer.kt): each user's consent, kept in memory.
// A user holds no consent until a grant; granting "partnered" does not partner at once but files a
// partnership request, which stays pending for PARTNERSHIP_WAIT_MS (30 s). The stub's rule: the first
// read of the status or partnership status after that accepts the request and moves the user to
// the partnered stream. Granting another stream meanwhile withdraws the request.
// Every change of a user's consent goes to the consent audit trail. Revoking drops the consent and
// starts its decay, complete after DECAY_DAYS (90). A consent DSAR is a DSAR ticket (TicketsRoutes.kt).
// The impact report counts the user's chat messages as patterns only with the "improvement" category
// held, and the other users who chatted as helped only with "sharing" held too.
package agentstub

import ai.cynobex.api.models.ConsentAuditEntry
import ai.cynobex.api.models.ConsentCategoriesResponse
import ai.cynobex.api.models.ConsentCategory
import ai.cynobex.api.models.ConsentCleanupResponse
import ai.cynobex.api.models.ConsentDecayStatus
import ai.cynobex.api.models.ConsentImpactReport
import ai.cynobex.api.models.ConsentQueryResponse
import ai.cynobex.api.models.ConsentRecordResponse
import ai.cynobex.api.models.ConsentRequest
import ai.cynobex.api.models.ConsentStatus
import ai.cynobex.api.models.ConsentStatusResponse
import ai.cynobex.api.models.ConsentStream
import ai.cynobex.api.models.ConsentStreamsResponse
import ai.cynobex.api.models.DSARInitiateResponse
import ai.cynobex.api.models.DSARStatusResponse
import ai.cynobex.api.models.PartnershipStatusResponse
import io.ktor.http.HttpStatusCode
import io.ktor.server.request.receive
import io.ktor.server.response.respond
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.time.Duration.Companion.days

private const val PARTNERSHIP_WAIT_MS = 30_000L
private const val TEMPORARY_DAYS = 14
private const val DECAY_DAYS = 90

/** Consent by user id, and the partnership requests not yet decided. */
class StubConsent {
    class PartnershipRequest(val categories: List<ConsentCategory>, val atMillis: Long)

    val records = ConcurrentHashMap<String, ConsentStatus>()
    val partnershipRequests = ConcurrentHashMap<String, PartnershipRequest>()
    val audit = CopyOnWriteArrayList<ConsentAuditEntry>()

    /** Sets [userId]'s consent to [new] (none when null) and writes the change to the audit trail. */
    fun change(userId: String, new: ConsentStatus?, by: String, reason: String? = null) {
        val old = if (new == null) records.remove(userId) else records.put(userId, new)
        val none = ConsentStream.TEMPORARY
        audit += ConsentAuditEntry(
            UUID.randomUUID().toString(), userId, now(), old?.stream ?: none, new?.stream ?: none,
            old?.categories.orEmpty(), new?.categories.orEmpty(), by, reason,
        )
    }

    /** Applies the stub's rule: a request pending for [PARTNERSHIP_WAIT_MS] is accepted. */
    fun decide(user: StubUser, state: StubState) {
        val request = partnershipRequests[user.id] ?: return
        if (System.currentTimeMillis() - request.atMillis < PARTNERSHIP_WAIT_MS) return
        if (!partnershipRequests.remove(user.id, request)) return
        change(user.id, ConsentStatus(user.id, ConsentStream.PARTNERED, request.categories, now()), "agent", "Partnership accepted")
        state.record("agent", "consent.partnership", "accepted", "Partnership with ${user.username} accepted", service = "consent")
    }
}

/** Whether this consent is past its expiry. */
private fun ConsentStatus.expired() = expiresAt?.let { it < now() } == true

private val streamDescriptions = mapOf(
    ConsentStream.TEMPORARY to "Data kept $TEMPORARY_DAYS days, then forgotten",
    ConsentStream.PARTNERED to "Long-term partnership; the agent must accept the request",
    ConsentStream.ANONYMOUS to "Statistics only, nothing tied to you",
)

private val categoryDescriptions = mapOf(
    ConsentCategory.INTERACTION to "Your conversations with the agent",
    ConsentCategory.PREFERENCE to "What you like and how you want to be answered",
    ConsentCategory.IMPROVEMENT to "Learning from your interactions to improve the agent",
    ConsentCategory.RESEARCH to "Use in research on how the agent behaves",
    ConsentCategory.SHARING to "Sharing what was learned with other users",
)

private val dsarMessages = mapOf(
    "pending" to "Your request was received and waits to be worked",
    "in_progress" to "Your request is being worked",
    "completed" to "Your request is complete",
    "cancelled" to "Your request was cancelled",
    "failed" to "Your request could not be completed",
)

internal fun Route.consentRoutes(state: StubState) {
    val consent = state.consent
    get("/v1/consent/status") {
        val user = state.requireUser(call) ?: return@get
        consent.decide(user, state)
        val record = consent.records[user.id]
        call.respond(ConsentStatusResponse(hasConsent = record != null, consent = record))
    }
    // Like the agent's, this list is answered without sign-in (the client sends no token for it).
    get("/v1/consent/streams") {
        call.respond(ConsentStreamsResponse(buildJsonObject {
            ConsentStream.entries.forEach { stream -> putJsonObject(stream.value) { put("description", streamDescriptions[stream]) } }
        }))
    }
    post("/v1/consent/grant") {
        val user = state.requireUser(call) ?: return@post
        val request = call.receive<ConsentRequest>()
        val categories = request.categories ?: emptyList()
        if (request.stream == ConsentStream.PARTNERED && consent.records[user.id]?.stream != ConsentStream.PARTNERED) {
            consent.partnershipRequests.putIfAbsent(user.id, StubConsent.PartnershipRequest(categories, System.currentTimeMillis()))
            state.record(user.username, "consent.partnership", "pending", "${user.username} asked for partnership", service = "consent")
            // Until the request is decided the user keeps the consent held, temporary if none.
            val current = consent.records[user.id]
                ?: ConsentStatus(user.id, ConsentStream.TEMPORARY, categories, now(), now() + TEMPORARY_DAYS.days).also { consent.change(user.id, it, user.username) }
            return@post call.respond(current)
        }
        if (consent.partnershipRequests.remove(user.id) != null) {
            state.record(user.username, "consent.partnership", "withdrawn", "${user.username} withdrew the partnership request", service = "consent")
        }
        val expires = if (request.stream == ConsentStream.TEMPORARY) now() + TEMPORARY_DAYS.days else null
        val status = ConsentStatus(user.id, request.stream, categories, now(), expires)
        consent.change(user.id, status, user.username, request.reason)
        state.record(user.username, "consent.grant", "success", "${user.username} chose the ${request.stream.value} stream", service = "consent")
        call.respond(status)
    }
    get("/v1/consent/partnership/status") {
        val user = state.requireUser(call) ?: return@get
        consent.decide(user, state)
        val stream = consent.records[user.id]?.stream ?: ConsentStream.TEMPORARY
        val pending = consent.partnershipRequests[user.id]
        call.respond(
            when {
                pending != null -> PartnershipStatusResponse(stream, "pending", "Awaiting the agent's decision")
                stream == ConsentStream.PARTNERED -> PartnershipStatusResponse(stream, "accepted", "The agent accepted the partnership")
                else -> PartnershipStatusResponse(stream, "none")
            },
        )
    }
    get("/v1/consent/categories") {
        call.respond(ConsentCategoriesResponse(buildJsonObject {
            ConsentCategory.entries.forEach { category -> putJsonObject(category.value) { put("description", categoryDescriptions[category]) } }
        }))
    }
    get("/v1/consent/impact") {
        val user = state.requireUser(call) ?: return@get
        consent.decide(user, state)
        val categories = consent.records[user.id]?.categories.orEmpty()
        val mine = state.messages.filter { it.userId == user.id && !it.fromAgent }
        val patterns = if (ConsentCategory.IMPROVEMENT in categories) mine else emptyList()
        val helped = if (patterns.isNotEmpty() && ConsentCategory.SHARING in categories) {
            state.messages.map { it.userId }.distinct().count { it != user.id }
        } else 0
        call.respond(ConsentImpactReport(user.id, mine.size, patterns.size, helped, categories, patterns.size + helped * 2.0, patterns.takeLast(3).map { it.content }))
    }
    get("/v1/consent/audit") {
        val user = state.requireUser(call) ?: return@get
        val limit = call.request.queryParameters["limit"]?.toIntOrNull() ?: 100
        call.respond(consent.audit.filter { it.userId == user.id }.takeLast(limit).reversed())
    }
    // Every user's consent, "active" or (past its expiry) "expired", narrowed by status and user_id.
    get("/v1/consent/query") {
        state.requireUser(call) ?: return@get
        val query = call.request.queryParameters
        val consents = consent.records.values.map {
            ConsentRecordResponse(it.userId, if (it.expired()) "expired" else "active", it.stream, it.grantedAt, it.expiresAt)
        }.filter { query.allowsExactly("status", it.status) && query.allowsExactly("user_id", it.userId) }
        call.respond(ConsentQueryResponse(consents, consents.size))
    }
    post("/v1/consent/cleanup") {
        val user = state.requireUser(call) ?: return@post
        val expired = consent.records.values.filter { it.expired() }
        expired.forEach { consent.change(it.userId, null, "system", "Expired") }
        state.record(user.username, "consent.cleanup", "success", "${expired.size} expired consent(s) cleaned up", service = "consent")
        call.respond(ConsentCleanupResponse(expired.size, "${expired.size} expired consent record(s) removed"))
    }
    post("/v1/consent/revoke") {
        val user = state.requireUser(call) ?: return@post
        if (consent.records[user.id] == null) return@post call.fail(HttpStatusCode.NotFound, "No consent to revoke")
        val reason = call.request.queryParameters["reason"]
        consent.partnershipRequests.remove(user.id)
        consent.change(user.id, null, user.username, reason)
        state.record(user.username, "consent.revoke", "success", "${user.username} revoked consent${reason?.let { ": $it" }.orEmpty()}", service = "consent")
        call.respond(ConsentDecayStatus(user.id, now(), identitySevered = true, patternsAnonymized = false, decayCompleteAt = now() + DECAY_DAYS.days))
    }
    post("/v1/consent/dsar/initiate") {
        val user = state.requireUser(call) ?: return@post
        val type = call.request.queryParameters["request_type"] ?: "full"
        val sop = state.tickets.dsarSop(call, type) ?: return@post
        // The stub's accounts have no e-mail address: the username stands in for it.
        val ticket = state.tickets.create(sop, user.username, user.id, buildJsonObject { put("request_type", type) })
        state.record(user.username, "dsar.submit", "success", "DSAR ${ticket.ticketId} ($type) submitted", service = "consent")
        call.respond(DSARInitiateResponse(ticket.ticketId, user.id, type, ticket.status))
    }
    get("/v1/consent/dsar/status/{request_id}") {
        val user = state.requireUser(call) ?: return@get
        val ticket = state.tickets.tickets[call.parameters["request_id"]]?.takeIf { it.ticketType == "dsar" && it.userIdentifier == user.id }
            ?: return@get call.fail(HttpStatusCode.NotFound, "DSAR request not found")
        call.respond(DSARStatusResponse(ticket.ticketId, user.id, ticket.status, dsarMessages[ticket.status] ?: ticket.status))
    }
}
