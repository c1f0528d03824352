package ai.cynobex.desktop.testing

import io.ktor.http.HttpStatusCode
import io.ktor.server.request.receive
import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext

import kotlinx.coroutines.delay

/**
 * Handles a POST request that navigates to a screen.
 */
internal class TestAutomationServerNavigateHandler(private val server: TestAutomationServer) {

    suspend fun handle(context: RoutingContext) {
        val request = context.call.receive<NavigateRequest>()
        // Read once into a local so the null check and the call below see the same callback.
        val navCallback = server.onNavigationRequest
        if (navCallback == null) {
            context.call.response.status(HttpStatusCode.ServiceUnavailable)
            context.call.respond(
                ActionResponse(success = false, error = "Navigation callback not configured")
            )
            return
        }

        // The screen name is passed on unchecked; success is reported after the fixed wait,
        // without confirming the screen changed.
        navCallback.invoke(request.screen)

        // Give the navigation a moment to apply.
        delay(500)

        context.call.respond(
            ActionResponse(
                success = true,
                action = "navigate",
                screen = request.screen
            )
        )
    }
}
