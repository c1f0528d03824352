// Stand-in for the agent server (see StubServer.kt): each user's consent, kept in memory.
// A user holds no consent until a grant; granting "partnered" does not partner at once but files a
// partnership request, which stays pending for PARTNERSHIP_WAIT_MS (30 s). The stub's rule: the first
// read of the status or partnership status after that accepts the request and moves the user to
// the partnered stream. Granting another stream meanwhile withdraws the request.
package agentstub

import ai.cynobex.api.models.ConsentCategory
import ai.cynobex.api.models.ConsentRequest
import ai.cynobex.api.models.ConsentStatus
import ai.cynobex.api.models.ConsentStatusResponse
import ai.cynobex.api.models.ConsentStream
import ai.cynobex.api.models.ConsentStreamsResponse
import ai.cynobex.api.models.PartnershipStatusResponse
import io.ktor.server.request.receive
import io.ktor.server.response.respond
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import kotlinx.datetime.Instant
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration.Companion.days

private const val PARTNERSHIP_WAIT_MS = 30_000L
private const val TEMPORARY_DAYS = 14

/** Consent by user id, and the partnership requests not yet decided. */
class StubConsent {
    class PartnershipRequest(val categories: List<ConsentCategory>, val atMillis: Long)

    val records = ConcurrentHashMap<String, ConsentStatus>()
    val partnershipRequests = ConcurrentHashMap<String, PartnershipRequest>()

    /** Applies the stub's rule: a request pending for [PARTNERSHIP_WAIT_MS] is accepted. */
    fun decide(user: StubUser, state: StubState) {
        val request = partnershipRequests[user.id] ?: return
        if (System.currentTimeMillis() - request.atMillis < PARTNERSHIP_WAIT_MS) return
        if (!partnershipRequests.remove(user.id, request)) return
        records[user.id] = ConsentStatus(user.id, ConsentStream.PARTNERED, request.categories, now())
        state.record("agent", "consent.partnership", "accepted", "Partnership with ${user.username} accepted", service = "consent")
    }
}

private fun now(): Instant = Instant.fromEpochMilliseconds(System.currentTimeMillis())

private val streamDescriptions = mapOf(
    ConsentStream.TEMPORARY to "Data kept $TEMPORARY_DAYS days, then forgotten",
    ConsentStream.PARTNERED to "Long-term partnership; the agent must accept the request",
    ConsentStream.ANONYMOUS to "Statistics only, nothing tied to you",
)

internal fun Route.consentRoutes(state: StubState) {
    val consent = StubConsent()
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
            val current = consent.records.getOrPut(user.id) {
                ConsentStatus(user.id, ConsentStream.TEMPORARY, categories, now(), now() + TEMPORARY_DAYS.days)
            }
            return@post call.respond(current)
        }
        if (consent.partnershipRequests.remove(user.id) != null) {
            state.record(user.username, "consent.partnership", "withdrawn", "${user.username} withdrew the partnership request", service = "consent")
        }
        val expires = if (request.stream == ConsentStream.TEMPORARY) now() + TEMPORARY_DAYS.days else null
        val status = ConsentStatus(user.id, request.stream, categories, now(), expires)
        consent.records[user.id] = status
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
}
