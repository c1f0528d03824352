package ai.cynobex.desktop.testing

import ai.cynobex.mobile.shared.platform.TestAutomation
import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext

/**
 * Clear all pending file injections from the staging list.
 */
suspend fun RoutingContext.clearAttachments() {
    TestAutomation.clearFileInjectionRequest()
    // Always reports success, whether or not anything was pending.
    return call.respond(
        ActionResponse(
            success = true,
            action = "clear-attachments"
        )
    )
}
