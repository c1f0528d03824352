// Stand-in for the agent server (see StubServer.kt): its log, which is the stub's own record of
// what it did (`StubState.events`), the latest lines first, of the level and service asked for.
package agentstub

import ai.cynobex.api.models.LogsResponse
import ai.cynobex.api.models.SuccessResponseLogsResponse
import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respond
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal fun Route.logsRoutes(state: StubState) {
    get("/v1/telemetry/logs") {
        state.requireUser(call) ?: return@get
        val query = call.request.queryParameters
        try {
            val matching = state.eventsNewestFirst(query).filter { query.allows("level", it.level) && query.allows("service", it.service) }
            val lines = matching.take(query.int("limit", 100, 1..1000)).map { event ->
                buildJsonObject {
                    put("timestamp", event.time.toString())
                    put("level", event.level)
                    put("service", event.service)
                    put("message", event.message)
                    put("actor", event.actor)
                    put("event_type", event.type)
                }
            }
            call.respond(SuccessResponseLogsResponse(LogsResponse(lines, matching.size), metadata()))
        } catch (e: BadQuery) {
            call.fail(HttpStatusCode.UnprocessableEntity, e.message!!)
        }
    }
}
