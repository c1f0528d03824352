package ai.cynobex.desktop.testing

import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext

/** Returns just the current screen name. */
internal suspend fun RoutingContext.respondScreen(server: TestAutomationServer) {
    // Only the screen name is returned, with none of the client state fields.
    call.respond(ScreenResponse(server.currentScreen))
}
