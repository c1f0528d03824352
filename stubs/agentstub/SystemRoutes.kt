// Stand-in for the agent server (see StubServer.kt): its health endpoints.
package agentstub

import io.ktor.server.response.respond
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

internal fun Route.systemRoutes(state: StubState) {
    get("/v1/system/health") {
        call.respond(buildJsonObject {
            putJsonObject("data") {
                put("status", state.overallHealth())
                put("uptime_seconds", state.uptimeSeconds)
            }
        })
    }
    // The node-style health the client reads to tell an agent from a fabric node.
    get("/health") {
        call.respond(buildJsonObject {
            put("status", "ok")
            put("role", "agent")
        })
    }
}
