package ai.cynobex.desktop.testing

import ai.cynobex.mobile.shared.platform.TestAutomation
import io.ktor.http.HttpStatusCode
import io.ktor.server.request.receive
import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext
import kotlinx.coroutines.delay

/**
 * Server-side handling of the `wait` verb: polls locally every 100ms and
 * answers once the element is composed and usable, or with a 404 at the
 * deadline.
 * A registered element counts as usable only when it is `visible`; a target
 * that is in the tree but off screen (inside a closed drawer or sheet) is
 * rejected with a specific reason. Tags without a registered element read
 * usable once a click handler has been registered for them
 * (TestAutomation.hasClickHandler).
 */
internal suspend fun TestAutomationServer.handleWait(ctx: RoutingContext) = with(ctx) {
    val request = call.receive<WaitRequest>()
    // A null timeoutMs means 5000ms. The deadline is fixed once, so a timeoutMs of 2000 gives
    // about 20 polls before giving up.
    val deadline = System.currentTimeMillis() + (request.timeoutMs ?: 5000)
    while (System.currentTimeMillis() < deadline) {
        val entry = elements[request.testTag]
        // A registered element is judged only by its visibility. The click-handler fallback
        // applies only to tags with no registered entry.
        val usable = if (entry != null) entry.visible else TestAutomation.hasClickHandler(request.testTag)
        if (usable) {
            call.respond(ActionResponse(success = true, elementFound = request.testTag, action = "wait"))
            return@with
        }
        delay(100)
    }
    // Specific diagnosis instead of a bare "not found": composed-but-off-screen
    // names the drawer/sheet case directly.
    val entry = elements[request.testTag]
    val reason = when {
        entry != null && !entry.visible ->
            "${request.testTag} is composed but off screen (inside a closed drawer or sheet?)"
        else -> "Element not found within ${request.timeoutMs ?: 5000}ms: ${request.testTag}"
    }
    call.response.status(HttpStatusCode.NotFound)
    call.respond(ActionResponse(success = false, message = "$reason; ${onScreenHint()}"))
}
