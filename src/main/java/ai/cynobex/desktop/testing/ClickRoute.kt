package ai.cynobex.desktop.testing

import ai.cynobex.mobile.shared.platform.DisabledControls
import ai.cynobex.mobile.shared.platform.TestAutomation
import io.ktor.http.HttpStatusCode
import io.ktor.server.request.receive
import io.ktor.server.response.respond
import io.ktor.server.routing.Route
import io.ktor.server.routing.RoutingContext
import io.ktor.server.routing.post

/**
 * POST /click — Click element by testTag; [handleClick] answers it.
 */
internal fun Route.clickRoute(server: TestAutomationServer) {
    post("/click") { handleClick(server) }
}

/**
 * Clicks the element with the requested testTag.
 *
 * A known element that is off screen is refused first. Then the programmatic handler is tried.
 * If none takes the click, a disabled control is refused with the reason, an unknown tag is
 * reported as not found, and a known element is clicked at its center coordinates.
 */
internal suspend fun RoutingContext.handleClick(server: TestAutomationServer) {
    val request = call.receive<ClickRequest>()

    // Refuse a click on a control that is known but not visible, e.g. one inside a
    // closed drawer or sheet.
    val known = server.elements[request.testTag]
    // This check runs before triggerClick, so a hidden control is refused even when a handler
    // would accept it. No status is set, so the refusal goes out with the default 200.
    if (known != null && !known.visible) {
        call.respond(ActionResponse(
            success = false,
            testTag = request.testTag,
            action = "click",
            reason = "${request.testTag} is composed but off screen " +
                "(inside a closed drawer or sheet?); ${server.onScreenHint()}",
        ))
        return
    }

    val success = TestAutomation.triggerClick(request.testTag)
    if (success) {
        // This is null when a handler took the click but no element was recorded for the tag.
        val coordinates = known?.let { "${it.centerX},${it.centerY}" }
        call.respond(ActionResponse(
            success = true,
            testTag = request.testTag,
            action = "click",
            coordinates = coordinates,
        ))
        return
    }

    // A disabled control: name this control and say why the click is refused.
    if (DisabledControls.isDisabled(request.testTag)) {
        // The status must be set before respond. 409 keeps a disabled control apart from an
        // unknown tag, which gets 404.
        call.response.status(HttpStatusCode.Conflict)
        call.respond(ActionResponse(
            success = false,
            testTag = request.testTag,
            action = DisabledControls.REFUSED_ACTION,
            reason = DisabledControls.refusal(request.testTag),
        ))
        return
    }

    // Fallback: click by element center coordinates
    val element = known
    if (element != null) {
        println("[TestAutomation] No programmatic handler for ${request.testTag}, " +
                "falling back to mouse click at (${element.centerX}, ${element.centerY})")
        // This is reached only when no handler took the click and the control is not disabled.
        server.performMouseClick(element.centerX, element.centerY)

        // Say that this was a coordinate click, not a programmatic one.
        val reason = "no programmatic handler for ${request.testTag}; " +
            "used a coordinate click, which is not reliable across DPI or platform"
        call.respond(ActionResponse(
            success = true,
            testTag = element.testTag,
            action = "mouse-click",
            coordinates = "${element.centerX},${element.centerY}",
            reason = reason,
        ))
        return
    }

    // Not found: nothing to press
    call.response.status(HttpStatusCode.NotFound)
    // Unlike the other branches, this response carries no testTag or action.
    call.respond(ActionResponse(
        success = false,
        reason = "Element not found: ${request.testTag}; ${server.onScreenHint()}",
    ))
}
