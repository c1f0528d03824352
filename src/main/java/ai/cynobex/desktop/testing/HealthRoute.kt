package ai.cynobex.desktop.testing

import io.ktor.server.response.respond
import io.ktor.server.routing.Route
import io.ktor.server.routing.get

/**
 * GET /health — Return server status.
 */
internal fun Route.healthRoute() {
    get("/health") {
        // testMode says whether CYNOBEX_TEST_MODE=true, which the screenshot route and the
        // testable modifiers need.
        call.respond(HealthResponse("ok", TestAutomationServer.isTestModeEnabled()))
    }
}
