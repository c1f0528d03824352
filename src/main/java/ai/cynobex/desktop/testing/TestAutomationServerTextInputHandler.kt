package ai.cynobex.desktop.testing

import ai.cynobex.mobile.shared.platform.SensitiveInputs
import ai.cynobex.mobile.shared.platform.TestAutomation

import io.ktor.http.HttpStatusCode
import io.ktor.server.request.receive
import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext

import kotlinx.coroutines.delay

/**
 * Handles a POST request that enters text into an input field.
 *
 * Uses the TestAutomation text-input channel: it only succeeds when a sink is
 * listening for that tag. A tagged field without a sink gets a 422.
 */
internal class TestAutomationServerTextInputHandler(private val server: TestAutomationServer) {

    suspend fun handle(context: RoutingContext) {
        val request = context.call.receive<InputRequest>()
        val element = server.elements[request.testTag]
        if (element == null) {
            context.call.response.status(HttpStatusCode.NotFound)
            context.call.respond(
                ActionResponse(
                    success = false,
                    error = "Element not found: ${request.testTag}"
                )
            )
            return
        }

        // A registered element is not enough: text only reaches a field whose sink listens for
        // this tag. Checking after the lookup lets callers tell an unknown tag (404) from a tagged
        // but undrivable one (422).
        if (!TestAutomation.hasInputSink(request.testTag)) {
            context.call.response.status(HttpStatusCode.UnprocessableEntity)
            context.call.respond(
                ActionResponse(
                    success = false,
                    testTag = element.testTag,
                    action = "input",
                    error = "no text sink is listening for ${request.testTag}; " +
                        "the field is tagged but not drivable (see GET /undrivable)"
                )
            )
            return
        }

        // Success below is reported once this request is handed off and the wait ends; the field's
        // contents are never read back.
        TestAutomation.requestTextInput(request.testTag, request.text, request.clearFirst)

        // Give the field a moment to apply the text.
        delay(100)

        context.call.respond(
            ActionResponse(
                success = true,
                testTag = element.testTag,
                action = "input",
                // Sensitive values are not echoed back.
                value = if (SensitiveInputs.isSensitive(request.testTag)) null else request.text
            )
        )
    }
}
