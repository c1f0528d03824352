/*
 * Handles the screenshot route: it stops early unless test mode is on and a window exists, then
 * reads the request, captures the window and saves the image. The result or error goes back in an
 * ActionResponse.
 */
package ai.cynobex.desktop.testing

import io.ktor.http.HttpStatusCode
import io.ktor.server.request.receive
import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext
import java.io.File
import javax.imageio.ImageIO

/**
 * Captures the desktop window and writes it to an image file at
 * `req.path` (format `req.format`, PNG by default). Test-mode only.
 */
internal suspend fun TestAutomationServer.handleScreenshot(context: RoutingContext) {
    // Refuse outside test mode.
    if (!TestAutomationServer.isTestModeEnabled()) {
        context.call.response.status(HttpStatusCode.Forbidden)
        context.call.respond(mapOf("error" to "Screenshots require CYNOBEX_TEST_MODE=true"))
        return
    }
    // Copied to a local so the null check smart-casts; with no window the call gets 503 before the
    // body is read.
    val window = awtWindow
    if (window == null) {
        context.call.response.status(HttpStatusCode.ServiceUnavailable)
        context.call.respond(mapOf("error" to "Window not available"))
        return
    }
    try {
        val req = context.call.receive<ScreenshotRequest>()
        val (image, source) = captureWindow(window)
        println("[TestAutomation] screenshot -> ${req.path} (source=$source)")
        val file = File(req.path)
        // A bare file name has no parent, so nothing is created.
        file.parentFile?.mkdirs()
        // ImageIO.write returns false when no writer fits the format; check turns that into an
        // exception caught below.
        check(ImageIO.write(image, req.format ?: "png", file)) { "no image writer for ${req.format}" }
        context.call.respond(
            ActionResponse(success = true, action = "screenshot", screenshotPath = req.path),
        )
    } catch (e: Exception) {
        // Failures, including an unreadable request body, set no error status and report success =
        // false.
        context.call.respond(
            ActionResponse(success = false, action = "screenshot", error = "Screenshot failed: ${e.message}"),
        )
    }
}
