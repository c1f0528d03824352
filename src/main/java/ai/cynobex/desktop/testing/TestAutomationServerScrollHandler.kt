/*
 * Handles a scroll request by reading its JSON body, building a ScrollRequest and passing it to
 * the shared TestAutomationHandler. If that fails, it looks up the tag in the server's element map
 * and, for a visible element, scrolls with the server's robot at the element's centre. Otherwise
 * it answers 404 with the handler's failed response.
 */
package ai.cynobex.desktop.testing

import ai.cynobex.mobile.shared.testing.ActionResponse
import ai.cynobex.mobile.shared.testing.ScrollRequest
import ai.cynobex.mobile.shared.testing.TestAutomationHandler
import io.ktor.http.HttpStatusCode
import io.ktor.server.request.receiveText
import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext
import kotlinx.coroutines.delay
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

// Scroll route handler; falls back to a real mouse wheel over the element when the handler fails
internal class TestAutomationServerScrollHandler(
    private val server: TestAutomationServer
) {
    /**
     * Each branch sends exactly one response and then returns.
     */
    suspend fun handle(context: RoutingContext) {
        val call = context.call
        val body = call.receiveText()
        val json = Json.parseToJsonElement(body).jsonObject
        // A missing testTag becomes an empty string, which then only matches an element registered
        // under that key.
        val testTag = json["testTag"]?.jsonPrimitive?.contentOrNull ?: ""
        val direction = json["direction"]?.jsonPrimitive?.contentOrNull ?: "down"
        // A missing amount defaults to 300, but an amount that is present and not an integer
        // throws here.
        val amount = json["amount"]?.jsonPrimitive?.int ?: 300
        val container = json["container"]?.jsonPrimitive?.contentOrNull

        val request = ScrollRequest(
            testTag = testTag,
            direction = direction,
            amount = amount,
            container = container
        )
        val resp = TestAutomationHandler.handleScroll(request)
        if (!resp.success) {
            // A tag that is missing or maps to a hidden element skips the wheel fallback and ends
            // in the 404 branch.
            val element = server.elements[testTag]
            if (element != null && element.visible) {
                server.robot.mouseMove(element.centerX, element.centerY)
                delay(50)
                // Wheel notches are amount / 30 with integer division, at least one, so the default
                // 300 gives 10 notches; "up", in any case, turns the count negative.
                val notches = (amount / 30).coerceAtLeast(1)
                // Only "up" gives a negative count, so "left" or any unknown direction scrolls as
                // down.
                val wheelAmount = if (direction.equals("up", ignoreCase = true)) -notches else notches
                server.robot.mouseWheel(wheelAmount)
                // The redirected field carries the requested direction and amount, such as
                // "down:300", not the notch count.
                call.respond(ActionResponse(success = true, testTag = testTag, action = "mouse-wheel", redirected = "$direction:$amount"))
                return
            }
            // The status is set before responding, so the handler's failed body goes out with 404.
            call.response.status(HttpStatusCode.NotFound)
            call.respond(resp)
            return
        }
        call.respond(resp)
    }
}
