package ai.cynobex.desktop.testing

import ai.cynobex.mobile.shared.platform.DisabledControls
import ai.cynobex.mobile.shared.platform.SensitiveInputs
import ai.cynobex.mobile.shared.platform.TestAutomation
import ai.cynobex.mobile.shared.testing.ActAndViewRequest
import ai.cynobex.mobile.shared.testing.ActAndViewResponse
import ai.cynobex.mobile.shared.testing.ActionResponse
import io.ktor.server.request.receive
import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext

/**
 * Combined Act-and-View endpoint: performs an action (click/input) and
 * returns the fresh tag list in one round-trip.
 */
suspend fun RoutingContext.actAndView(server: TestAutomationServer) {
    // Failures still reply 200 with success = false plus the tag list, so callers must check
    // actionResult.success.
    val request = call.receive<ActAndViewRequest>()

    // --- ACT: perform the requested action ---
    val actionResult = when (request.action.lowercase()) {
        "click" -> {
            val element = server.elements[request.testTag]
            // A control off screen or disabled is refused, as /click refuses it.
            val refusal = when {
                element != null && !element.visible -> "${request.testTag} is composed but off screen"
                DisabledControls.isDisabled(request.testTag) -> DisabledControls.refusal(request.testTag)
                else -> null
            }
            // Otherwise the registered callback is tried first, even for tags absent from the element
            // map; a real mouse click at the element centre is only the fallback.
            val callbackTriggered = refusal == null && TestAutomation.triggerClick(request.testTag)
            if (refusal != null) {
                ActionResponse(success = false, testTag = request.testTag, action = "click", error = refusal)
            } else if (callbackTriggered) {
                ActionResponse(
                    success = true,
                    testTag = request.testTag,
                    action = "click",
                    position = element?.let { "${it.centerX},${it.centerY}" }
                )
            } else if (element != null) {
                server.performMouseClick(element.centerX, element.centerY)
                ActionResponse(
                    success = true,
                    testTag = request.testTag,
                    action = "mouse-click",
                    position = "${element.centerX},${element.centerY}"
                )
            } else {
                ActionResponse(
                    success = false,
                    error = "Element not found: ${request.testTag}"
                )
            }
        }
        "input" -> {
            val element = server.elements[request.testTag]
            if (element == null) {
                ActionResponse(
                    success = false,
                    error = "Element not found: ${request.testTag}"
                )
            } else if (!TestAutomation.hasInputSink(request.testTag)) {
                ActionResponse(
                    success = false,
                    testTag = request.testTag,
                    action = "input",
                    error = "no text sink is listening for ${request.testTag}"
                )
            } else {
                // Input needs the tag in the element map and a sink; a null text is sent as an empty string.
                TestAutomation.requestTextInput(
                    tag = request.testTag,
                    text = request.text ?: "",
                    clearFirst = request.clearFirst
                )
                ActionResponse(
                    success = true,
                    testTag = request.testTag,
                    action = "input",
                    text = if (SensitiveInputs.isSensitive(request.testTag)) null else request.text
                )
            }
        }
        else -> {
            ActionResponse(
                success = false,
                error = "Unknown action: ${request.action}"
            )
        }
    }

    // --- WAIT: give the UI time to update after the action ---
    if (request.waitMs > 0) {
        // Zero or negative waitMs skips the pause; the tag list below is read after it.
        kotlinx.coroutines.delay(request.waitMs)
    }

    // --- VIEW: return fresh tag list ---
    val allElements = server.elements.values.toList()
    val filterPatterns = request.filterTags
    val filteredElements = if (filterPatterns.isNullOrEmpty()) {
        allElements
    } else {
        // Case-insensitive substring match: an element is kept if any pattern occurs in its tag,
        // e.g. "btn" matches "LoginBtn".
        allElements.filter { element ->
            filterPatterns.any { filter ->
                element.testTag.contains(filter, ignoreCase = true)
            }
        }
    }
    val currentScreen = server.currentScreen

    return call.respond(
        ActAndViewResponse(
            actionResult = actionResult,
            currentScreen = currentScreen,
            elements = filteredElements.map { it.withDrivers() },
            elementCount = filteredElements.size
        )
    )
}
