package ai.cynobex.desktop.testing

import ai.cynobex.mobile.shared.platform.TestAutomation
import io.ktor.http.HttpStatusCode
import io.ktor.server.request.receive
import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext

/**
 * Inject a document into the chat input staging list (for testing).
 */
suspend fun RoutingContext.injectFile() {
    val request = call.receive<InjectFileRequest>()

    // Size guard: reject files larger than 10 MB
    val maxSizeBytes = 10 * 1024 * 1024L // 10 MB
    // Checks the size the client reports, not the length of dataBase64; exactly 10 MB (10,485,760
    // bytes) still passes.
    if (request.sizeBytes > maxSizeBytes) {
        return call.respond(
            HttpStatusCode.BadRequest,
            ActionResponse(
                success = false,
                error = "File too large: ${request.sizeBytes} bytes (max 10MB)"
            )
        )
    }

    TestAutomation.injectFile(
        filename = request.filename,
        mediaType = request.mediaType,
        dataBase64 = request.dataBase64,
        sizeBytes = request.sizeBytes
    )

    // Allow UI to process the composition
    kotlinx.coroutines.delay(200)

    return call.respond(
        ActionResponse(
            success = true,
            action = "inject-file",
            text = "${request.filename} (${request.mediaType}, ${request.sizeBytes} bytes)"
        )
    )
}
