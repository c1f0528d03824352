package ai.cynobex.desktop.testing

import ai.cynobex.mobile.shared.testing.StateResponse
import ai.cynobex.mobile.shared.testing.TestAutomationState
import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext

/** Responds with the current screen and the client's test automation state. */
internal suspend fun RoutingContext.respondState(server: TestAutomationServer) {
    // initialized says whether the window has been handed to the server. The other fields are read
    // from TestAutomationState at the moment of the request.
    call.respond(StateResponse(
        screen = server.currentScreen,
        initialized = server.awtWindow != null,
        clientMode = TestAutomationState.clientMode,
        nodeUrl = TestAutomationState.nodeUrl,
        circle = TestAutomationState.circle,
        tab = TestAutomationState.tab,
    ))
}
