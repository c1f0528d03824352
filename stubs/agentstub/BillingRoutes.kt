// Stand-in for the agent server (see StubServer.kt): tool credits. The store is a stand-in too:
// every balance starts unpaid (no credits), and nothing but a test's own call to addCredits adds any.
package agentstub

import ai.cynobex.api.models.AllToolBalancesResponse
import ai.cynobex.api.models.AvailableToolsResponse
import ai.cynobex.api.models.ToolBalanceResponse
import ai.cynobex.api.models.ToolInfo
import io.ktor.server.response.respond
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import java.util.concurrent.ConcurrentHashMap

/** The tools whose use costs credits, and each user's credits per tool. */
class StubBilling {
    val tools = listOf(
        ToolInfo("web_search", "Searches the web for the agent"),
        ToolInfo("image_reading", "Reads text and objects in images"),
    )
    private val credits = ConcurrentHashMap<Pair<String, String>, Int>()

    fun balance(userId: String, tool: String): Int = credits[userId to tool] ?: 0

    /** Only for tests: the store stand-in never adds credits itself. */
    fun addCredits(userId: String, tool: String, amount: Int) {
        credits.merge(userId to tool, amount, Int::plus)
    }
}

internal fun Route.billingRoutes(state: StubState) {
    get("/v1/api/tools/available") {
        state.requireUser(call) ?: return@get
        call.respond(AvailableToolsResponse(state.billing.tools))
    }
    get("/v1/api/tools/balance") {
        val user = state.requireUser(call) ?: return@get
        call.respond(AllToolBalancesResponse(state.billing.tools.map { ToolBalanceResponse(it.name, state.billing.balance(user.id, it.name)) }))
    }
}
