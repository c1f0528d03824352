package ai.cynobex.desktop.testing

import ai.cynobex.mobile.shared.platform.TestAutomation
import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext

// Returns every registered element sorted by tag, each marked with whether a
// click handler (hasClickHandler) and a text-input sink (hasInputSink) is
// registered for its tag.
internal suspend fun TestAutomationServer.handleTree(context: RoutingContext) {
    val tree = elements.values.sortedBy { it.testTag }.map { it.withDrivers() }
    context.call.respond(
        TreeResponse(
            screen = currentScreen,
            elements = tree,
            count = tree.size,
        ),
    )
}

/** This element, marked with whether a click handler and a text-input sink are registered for its tag. */
internal fun ElementInfo.withDrivers() = copy(
    hasClickHandler = TestAutomation.hasClickHandler(testTag),
    hasInputSink = TestAutomation.hasInputSink(testTag),
)
