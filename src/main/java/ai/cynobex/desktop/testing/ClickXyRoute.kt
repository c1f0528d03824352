/*
 * Reads a JSON body with integer x and y, asks the server for a mouse click at that point, and
 * answers with an ActionResponse that echoes the coordinates.
 */
package ai.cynobex.desktop.testing

import io.ktor.server.request.receiveText
import io.ktor.server.response.respond
import io.ktor.server.routing.Route
import io.ktor.server.routing.post
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * POST /clickxy — Click at screen coordinates.
 *
 * Body shape:
 * ```
 * {"x": 640, "y": 480}
 * ```
 *
 * Missing coordinates default to 0.
 */
internal fun Route.clickXyRoute(server: TestAutomationServer) {
    post("/clickxy") {
        val body = call.receiveText()
        val json = Json.parseToJsonElement(body)
        // An absent key falls back to 0, so a body of {} clicks at 0,0.
        val x = json.jsonObject["x"]?.jsonPrimitive?.int ?: 0
        val y = json.jsonObject["y"]?.jsonPrimitive?.int ?: 0
        server.performMouseClick(x, y)
        // The coordinates go back in details as "x,y", e.g. "640,480".
        call.respond(
            ActionResponse(true, action = "mouse-click-xy", details = "$x,$y")
        )
    }
}
