// Stand-in for the agent server (see StubServer.kt): data-subject requests (DSARs), kept as tickets
// of the DSAR SOPs (TicketsRoutes.kt). Anyone may submit one and look up its status with the ticket
// id it was given; listing them and setting their status need a signed-in user.
package agentstub

import ai.cynobex.api.models.DSARRequest
import ai.cynobex.api.models.StandardResponse
import ai.cynobex.api.models.TicketResponse
import io.ktor.http.HttpStatusCode
import io.ktor.server.request.receive
import io.ktor.server.response.respond
import io.ktor.server.routing.Route
import io.ktor.server.routing.RoutingContext
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.put
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

private fun TicketResponse.dsarData(): JsonObject = buildJsonObject {
    put("ticket_id", ticketId)
    put("request_type", metadata["request_type"] ?: JsonPrimitive(sop))
    put("status", status)
    put("submitted_at", submittedAt)
    put("deadline", deadline)
    put("last_updated", lastUpdated)
    put("completed_at", completedAt)
    put("notes", notes)
}

/** The DSAR ticket the path names, or null after answering 404. */
private suspend fun RoutingContext.dsarTicket(state: StubState): TicketResponse? =
    state.tickets.tickets[call.parameters["ticket_id"]]?.takeIf { it.ticketType == "dsar" }
        ?: run { call.fail(HttpStatusCode.NotFound, "DSAR request not found"); null }

internal fun Route.dsarRoutes(state: StubState) {
    val store = state.tickets
    post("/v1/dsar/") {
        val request = call.receive<DSARRequest>()
        val sop = store.dsarSop(call, request.requestType) ?: return@post
        if (!request.email.contains('@')) return@post call.fail(HttpStatusCode.UnprocessableEntity, "email is not an e-mail address")
        val metadata = buildJsonObject {
            put("request_type", request.requestType)
            request.details?.let { put("details", it) }
        }
        val ticket = store.create(sop, request.email, request.userIdentifier, metadata, urgent = request.urgent == true)
        state.record(request.email, "dsar.submit", "success", "DSAR ${ticket.ticketId} (${request.requestType}) submitted", service = "dsar")
        call.respond(StandardResponse(true, "DSAR request submitted", ticket.dsarData()))
    }
    get("/v1/dsar/{ticket_id}") {
        val ticket = dsarTicket(state) ?: return@get
        call.respond(StandardResponse(true, "DSAR ${ticket.ticketId} is ${ticket.status}", ticket.dsarData()))
    }
    get("/v1/dsar/{ticket_id}/deletion-status") {
        val ticket = dsarTicket(state) ?: return@get
        if (ticket.sop != "DSAR_DELETE") return@get call.fail(HttpStatusCode.BadRequest, "DSAR ${ticket.ticketId} is not a deletion request")
        val data = buildJsonObject {
            put("ticket_id", ticket.ticketId)
            put("status", ticket.status)
            put("deletion_complete", ticket.status == "completed")
            put("completed_at", ticket.completedAt)
        }
        call.respond(StandardResponse(true, "Deletion ${if (ticket.status == "completed") "complete" else "not complete"}", data))
    }
    get("/v1/dsar/") {
        state.requireUser(call) ?: return@get
        val requests = store.dsars()
        call.respond(StandardResponse(true, "${requests.size} DSAR request(s)", buildJsonObject {
            put("requests", kotlinx.serialization.json.JsonArray(requests.map { it.dsarData() }))
            put("total", requests.size)
        }))
    }
    put("/v1/dsar/{ticket_id}/status") {
        val user = state.requireUser(call) ?: return@put
        val ticket = dsarTicket(state) ?: return@put
        val status = call.request.queryParameters["new_status"]
        if (status !in store.statuses) return@put call.fail(HttpStatusCode.UnprocessableEntity, "new_status must be one of ${store.statuses.joinToString()}")
        val updated = store.update(ticket.ticketId, status, null, call.request.queryParameters["notes"])!!
        state.record(user.username, "dsar.status", "success", "DSAR ${ticket.ticketId} set to $status", service = "dsar")
        call.respond(StandardResponse(true, "DSAR ${ticket.ticketId} is $status", updated.dsarData()))
    }
}
