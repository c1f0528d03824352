package ai.cynobex.desktop.testing

import io.ktor.http.HttpStatusCode
import io.ktor.server.request.receive
import io.ktor.server.response.respond
import io.ktor.server.routing.Route
import io.ktor.server.routing.post

/**
 * POST /click — Click element by testTag.
 *
 * Clicks the center of the matching element, or answers 404 when no
 * element with that testTag is known.
 */
internal fun Route.clickRoute(server: TestAutomationServer) {
    post("/click") {
        val request = call.receive<ClickRequest>()
        // Lookup is by exact testTag key, so only elements already present in server.elements can
        // be clicked.
        val element = server.elements[request.testTag]
        if (element != null) {
            // Clicks the element's recorded center point, not a fresh position.
            server.performMouseClick(element.centerX, element.centerY)
            call.respond(
                ActionResponse(
                    true,
                    element.testTag,
                    "mouse-click",
                    "${element.centerX},${element.centerY}"
                )
            )
        } else {
            // An unknown tag performs no click and answers 404.
            call.respond(
                HttpStatusCode.NotFound,
                ActionResponse(false, error = "Element not found: ${request.testTag}")
            )
        }
    }
}
