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

        // The screen name is passed on unchecked; after the fixed wait, success says whether the
        // app now shows that screen (an unknown name leaves it where it was).
        navCallback.invoke(request.screen)

        // Give the navigation a moment to apply.
        delay(500)

        val arrived = server.currentScreen.equals(request.screen, ignoreCase = true)
        context.call.respond(
            ActionResponse(
                success = arrived,
                action = "navigate",
                screen = request.screen,
                error = if (arrived) null else "still on ${server.currentScreen}: no screen named ${request.screen}"
            )
        )
    }
}
