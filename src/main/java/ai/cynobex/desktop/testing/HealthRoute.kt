package ai.cynobex.desktop.testing

import io.ktor.server.response.respond
import io.ktor.server.routing.Route
import io.ktor.server.routing.get

/**
 * GET /health — Return server status.
 */
internal fun Route.healthRoute() {
    get("/health") {
        // Always answers the same body; no server state is checked here.
        call.respond(HealthResponse("ok", true))
    }
}
