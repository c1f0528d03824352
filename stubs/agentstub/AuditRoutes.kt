// Stand-in for the agent server (see StubServer.kt): its audit trail, which is the stub's own
// record of what it did (`StubState.events`), newest first, narrowed and paged by the query.
package agentstub

import ai.cynobex.api.models.AuditEntriesResponse
import ai.cynobex.api.models.AuditEntryResponse
import ai.cynobex.api.models.ResponseMetadata
import ai.cynobex.api.models.SuccessResponseAuditEntriesResponse
import io.ktor.http.HttpStatusCode
import io.ktor.http.Parameters
import io.ktor.server.response.respond
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import java.time.Instant
import java.time.format.DateTimeParseException

/** Thrown for a query value the agent would refuse (422). */
internal class BadQuery(message: String) : Exception(message)

internal fun Parameters.int(key: String, default: Int, range: IntRange): Int =
    this[key]?.let { text -> text.toIntOrNull()?.takeIf { it in range } ?: throw BadQuery("$key must be a number in $range") } ?: default

/** The stub's events newest first, within `start_time`..`end_time` when the query gives them. */
internal fun StubState.eventsNewestFirst(query: Parameters): List<StubEvent> {
    fun time(key: String): Instant? = try {
        query[key]?.takeIf { it.isNotBlank() }?.let(Instant::parse)
    } catch (e: DateTimeParseException) {
        throw BadQuery("$key is not an ISO-8601 time")
    }
    val start = time("start_time")
    val end = time("end_time")
    return events.toList().asReversed().filter { (start == null || !it.time.isBefore(start)) && (end == null || !it.time.isAfter(end)) }
}

/** Whether the query leaves [key] open or names [value] (case aside). */
internal fun Parameters.allows(key: String, value: String?): Boolean =
    this[key].isNullOrBlank() || this[key].equals(value, ignoreCase = true)

internal fun Route.auditRoutes(state: StubState) {
    get("/v1/audit/entries") {
        state.requireUser(call) ?: return@get
        val query = call.request.queryParameters
        try {
            val search = query["search"]?.takeIf { it.isNotBlank() }
            val matching = state.eventsNewestFirst(query).filter { event ->
                query.allows("actor", event.actor) && query.allows("event_type", event.type) &&
                    query.allows("outcome", event.outcome) && query.allows("severity", event.level) &&
                    query.allows("entity_id", null) &&
                    (search == null || listOf(event.actor, event.type, event.message).any { it.contains(search, ignoreCase = true) })
            }
            val limit = query.int("limit", 100, 1..1000)
            val offset = query.int("offset", 0, 0..Int.MAX_VALUE)
            val page = matching.drop(offset).take(limit).map { event ->
                AuditEntryResponse(
                    id = "audit-${event.id}",
                    eventType = event.type,
                    actor = event.actor,
                    timestamp = kotlinx.datetime.Instant.fromEpochMilliseconds(event.time.toEpochMilli()),
                    severity = event.level,
                    outcome = event.outcome,
                )
            }
            call.respond(
                SuccessResponseAuditEntriesResponse(
                    AuditEntriesResponse(page, matching.size, offset, limit),
                    ResponseMetadata(kotlinx.datetime.Instant.fromEpochMilliseconds(System.currentTimeMillis())),
                ),
            )
        } catch (e: BadQuery) {
            call.fail(HttpStatusCode.UnprocessableEntity, e.message!!)
        }
    }
}
