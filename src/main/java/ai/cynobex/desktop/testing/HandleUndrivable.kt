package ai.cynobex.desktop.testing

import ai.cynobex.mobile.shared.platform.TestAutomation
import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext

// Audit: every actionable tag (btn_/chip_/menu_) must carry a click sink and
// every input tag (input_/quick_input_/field_) a text sink; tags that don't
// are returned as offenders.
internal suspend fun TestAutomationServer.handleUndrivable(context: RoutingContext) {
    val offenders = elements.values.filter { e ->
        val t = e.testTag
        val isButton = t.startsWith("btn_") || t.startsWith("chip_") || t.startsWith("menu_")
        val isInput = t.startsWith("input_") || t.startsWith("quick_input_") || t.startsWith("field_")
        when {
            isButton -> !TestAutomation.hasClickHandler(t)
            isInput -> !TestAutomation.hasInputSink(t)
            else -> false // other tags are not audited
        }
    }.map { it.testTag }.sorted()
    context.call.respond(
        UndrivableResponse(
            screen = currentScreen,
            // sorted, since the tag-keyed map has no stable iteration order.
            undrivable = offenders,
            count = offenders.size,
        ),
    )
}
