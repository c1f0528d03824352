// Stand-in for the agent server (see StubServer.kt): tool credits. The store is a stand-in too:
// every balance starts unpaid (no credits), and nothing but a test's own call to addCredits adds any.
// The store verifies no purchase: each is refused and adds no credits.
package agentstub

import ai.cynobex.api.models.AllToolBalancesResponse
import ai.cynobex.api.models.AvailableToolsResponse
import ai.cynobex.api.models.ToolBalanceResponse
import ai.cynobex.api.models.ToolCreditCheckResponse
import ai.cynobex.api.models.ToolInfo
import ai.cynobex.api.models.ToolPurchaseRequest
import ai.cynobex.api.models.ToolPurchaseResponse
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.request.receive
import io.ktor.server.response.respond
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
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

/** The tool [name] names, or null after answering 404. */
private suspend fun StubBilling.tool(call: ApplicationCall, name: String?): ToolInfo? =
    tools.firstOrNull { it.name == name } ?: run { call.fail(HttpStatusCode.NotFound, "Unknown tool: $name"); null }

internal fun Route.billingRoutes(state: StubState) {
    get("/v1/api/tools/available") {
        state.requireUser(call) ?: return@get
        call.respond(AvailableToolsResponse(state.billing.tools))
    }
    get("/v1/api/tools/balance") {
        val user = state.requireUser(call) ?: return@get
        call.respond(AllToolBalancesResponse(state.billing.tools.map { ToolBalanceResponse(it.name, state.billing.balance(user.id, it.name)) }))
    }
    get("/v1/api/tools/balance/{tool_name}") {
        val user = state.requireUser(call) ?: return@get
        val tool = state.billing.tool(call, call.parameters["tool_name"]) ?: return@get
        call.respond(ToolBalanceResponse(tool.name, state.billing.balance(user.id, tool.name)))
    }
    get("/v1/api/tools/check/{tool_name}") {
        val user = state.requireUser(call) ?: return@get
        val tool = state.billing.tool(call, call.parameters["tool_name"]) ?: return@get
        val balance = state.billing.balance(user.id, tool.name)
        call.respond(ToolCreditCheckResponse(tool.name, balance > 0, balance))
    }
    post("/v1/api/tools/purchase") {
        val user = state.requireUser(call) ?: return@post
        val request = call.receive<ToolPurchaseRequest>()
        val tool = state.billing.tool(call, request.toolName) ?: return@post
        state.record(user.username, "billing.purchase", "failure", "Purchase ${request.productId} for ${tool.name} refused: not verified by the store", level = "WARNING", service = "billing")
        call.respond(ToolPurchaseResponse(false, 0, state.billing.balance(user.id, tool.name), "The purchase could not be verified"))
    }
}
