// Stand-in for the agent server (see StubServer.kt): tickets, each worked by one SOP (standard
// operating procedure). Data-subject requests are tickets of the DSAR SOPs, whether they came in
// through /v1/dsar/ (DsarRoutes.kt) or the consent DSAR (ConsentRoutes.kt), so all are listed here.
// A DSAR ticket is due 30 days after it was submitted; an urgent one gets priority 10, others 5.
package agentstub

import ai.cynobex.api.models.CreateTicketRequest
import ai.cynobex.api.models.SOPMetadataResponse
import ai.cynobex.api.models.StandardResponse
import ai.cynobex.api.models.TicketResponse
import ai.cynobex.api.models.UpdateTicketRequest
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.request.receive
import io.ktor.server.response.respond
import io.ktor.server.routing.Route
import io.ktor.server.routing.delete
import io.ktor.server.routing.get
import io.ktor.server.routing.patch
import io.ktor.server.routing.post
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.concurrent.atomic.AtomicLong

/** The SOPs the agent works, and every ticket by id in the order they came. */
class StubTickets {
    val sops = listOf(
        SOPMetadataResponse("DSAR_ACCESS", "dsar", "A copy of the data held about a person"),
        SOPMetadataResponse("DSAR_DELETE", "dsar", "Deletion of the data held about a person"),
        SOPMetadataResponse("DSAR_EXPORT", "dsar", "The data held about a person, in a portable form"),
        SOPMetadataResponse("DSAR_RECTIFY", "dsar", "Correction of the data held about a person"),
        SOPMetadataResponse("SUPPORT_REQUEST", "support", "A question or problem for the agent's operators"),
    )
    /** The SOP of each data-subject request type ("full" is the consent DSAR's default). */
    val dsarSops = mapOf("full" to "DSAR_ACCESS", "access" to "DSAR_ACCESS", "delete" to "DSAR_DELETE", "export" to "DSAR_EXPORT", "correct" to "DSAR_RECTIFY")
    val statuses = setOf("pending", "in_progress", "completed", "cancelled", "failed")
    val tickets: MutableMap<String, TicketResponse> = java.util.Collections.synchronizedMap(LinkedHashMap())
    private val numbers = AtomicLong()

    /** Every data-subject request (a ticket of a DSAR SOP), in the order they came. */
    fun dsars(): List<TicketResponse> = synchronized(tickets) { tickets.values.filter { it.ticketType == "dsar" } }

    fun create(sop: SOPMetadataResponse, email: String, userIdentifier: String?, metadata: Map<String, JsonElement>, urgent: Boolean = false): TicketResponse {
        val now = Instant.now()
        val ticket = TicketResponse(
            ticketId = "TKT-%05d".format(numbers.incrementAndGet()), sop = sop.sop, ticketType = sop.ticketType,
            status = "pending", priority = if (urgent) 10 else 5, email = email, userIdentifier = userIdentifier,
            submittedAt = now.toString(), deadline = if (sop.ticketType == "dsar") now.plus(30, ChronoUnit.DAYS).toString() else null,
            lastUpdated = now.toString(), completedAt = null, metadata = metadata, notes = null, automated = false,
            correlationId = null, agentOccurrenceId = "default",
        )
        tickets[ticket.ticketId] = ticket
        return ticket
    }

    /** Sets what is given of [status], [metadata] (merged) and [notes]; null for an unknown ticket. */
    fun update(id: String, status: String?, metadata: Map<String, JsonElement>?, notes: String?): TicketResponse? = synchronized(tickets) {
        val old = tickets[id] ?: return null
        val now = Instant.now().toString()
        old.copy(
            status = status ?: old.status, metadata = old.metadata + metadata.orEmpty(), notes = notes ?: old.notes, lastUpdated = now,
            completedAt = if (status == "completed") now else old.completedAt,
        ).also { tickets[id] = it }
    }
}

/** The SOP of the data-subject request type [type], or null after answering 422. */
internal suspend fun StubTickets.dsarSop(call: ApplicationCall, type: String): SOPMetadataResponse? =
    dsarSops[type]?.let { name -> sops.first { it.sop == name } }
        ?: run { call.fail(HttpStatusCode.UnprocessableEntity, "request_type must be one of ${dsarSops.keys.joinToString()}"); null }

/** A ticket as the agent sends it: its empty fields as explicit nulls, which the client's model needs. */
private val ticketJson = Json(stubJson) { explicitNulls = true }

private fun TicketResponse.json() = ticketJson.encodeToJsonElement(TicketResponse.serializer(), this)

internal fun Route.ticketsRoutes(state: StubState) {
    val store = state.tickets
    post("/v1/tickets/") {
        val user = state.requireUser(call) ?: return@post
        val request = call.receive<CreateTicketRequest>()
        val sop = store.sops.firstOrNull { it.sop == request.sop }
            ?: return@post call.fail(HttpStatusCode.BadRequest, "Unknown SOP '${request.sop}'")
        val ticket = store.create(sop, request.email, request.userIdentifier, request.metadata.orEmpty())
        state.record(user.username, "ticket.create", "success", "Ticket ${ticket.ticketId} (${sop.sop}) created for ${request.email}", service = "tickets")
        call.respond(ticket.json())
    }
    get("/v1/tickets/") {
        state.requireUser(call) ?: return@get
        val query = call.request.queryParameters
        val matching = synchronized(store.tickets) { store.tickets.values.toList() }.filter { ticket ->
            query.allowsExactly("sop", ticket.sop) && query.allowsExactly("ticket_type", ticket.ticketType) &&
                query.allowsExactly("status_filter", ticket.status) && query.allowsExactly("email", ticket.email)
        }
        call.respond(JsonArray(matching.takeLast(query["limit"]?.toIntOrNull() ?: matching.size).map { it.json() }))
    }
    get("/v1/tickets/sops") {
        state.requireUser(call) ?: return@get
        call.respond(store.sops.map { it.sop })
    }
    get("/v1/tickets/sops/{sop}") {
        state.requireUser(call) ?: return@get
        call.respond(store.sops.firstOrNull { it.sop == call.parameters["sop"] } ?: return@get call.fail(HttpStatusCode.NotFound, "SOP not found"))
    }
    get("/v1/tickets/{ticket_id}") {
        state.requireUser(call) ?: return@get
        call.respond(store.tickets[call.parameters["ticket_id"]]?.json() ?: return@get call.fail(HttpStatusCode.NotFound, "Ticket not found"))
    }
    patch("/v1/tickets/{ticket_id}") {
        val user = state.requireUser(call) ?: return@patch
        val request = call.receive<UpdateTicketRequest>()
        if (request.status != null && request.status !in store.statuses) {
            return@patch call.fail(HttpStatusCode.UnprocessableEntity, "status must be one of ${store.statuses.joinToString()}")
        }
        val ticket = store.update(call.parameters["ticket_id"]!!, request.status, request.metadata, request.notes)
            ?: return@patch call.fail(HttpStatusCode.NotFound, "Ticket not found")
        state.record(user.username, "ticket.update", "success", "Ticket ${ticket.ticketId} is ${ticket.status}", service = "tickets")
        call.respond(ticket.json())
    }
    delete("/v1/tickets/{ticket_id}") {
        val user = state.requireUser(call) ?: return@delete
        val ticket = store.update(call.parameters["ticket_id"]!!, "cancelled", null, null)
            ?: return@delete call.fail(HttpStatusCode.NotFound, "Ticket not found")
        state.record(user.username, "ticket.cancel", "success", "Ticket ${ticket.ticketId} cancelled", service = "tickets")
        call.respond(StandardResponse(true, "Ticket ${ticket.ticketId} cancelled", JsonPrimitive(ticket.ticketId)))
    }
}
