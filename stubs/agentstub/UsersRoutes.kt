// Stand-in for the agent server (see StubServer.kt): the user list and a user's details, from the
// accounts in the shared state (those STUB_USERS seeds and those setup makes). The list is paged
// and narrowed here from the query: `search` (in the name, any case), `api_role`, `auth_type`
// (every stub account signs in with a password) and `is_active`.
package agentstub

import ai.cynobex.api.models.APIRole
import ai.cynobex.api.models.PaginatedResponseUserSummary
import ai.cynobex.api.models.UserDetail
import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respond
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import kotlinx.datetime.Instant

/** What each role may do; the Wise Authority routes let those with `resolve_deferrals` resolve. */
internal val rolePermissions = mapOf(
    "OBSERVER" to listOf("read"),
    "AUTHORITY" to listOf("read", "resolve_deferrals"),
    "ADMIN" to listOf("read", "write", "manage_users", "resolve_deferrals"),
    "SYSTEM_ADMIN" to listOf("read", "write", "manage_users", "resolve_deferrals", "system"),
)

internal fun java.time.Instant.toKotlin(): Instant = Instant.fromEpochMilliseconds(toEpochMilli())

private fun StubUser.detail() = UserDetail(
    userId = id,
    username = username,
    authType = "password",
    apiRole = APIRole.valueOf(role),
    isActive = isActive,
    permissions = rolePermissions[role].orEmpty(),
    createdAt = createdAt.toKotlin(),
)

internal fun Route.usersRoutes(state: StubState) {
    get("/v1/users") {
        state.requireUser(call) ?: return@get
        val query = call.request.queryParameters
        val page = query["page"]?.toIntOrNull() ?: 1
        val pageSize = query["page_size"]?.toIntOrNull() ?: 20
        if (page < 1 || pageSize !in 1..100) {
            return@get call.fail(HttpStatusCode.UnprocessableEntity, "page must be 1 or more and page_size 1 to 100")
        }
        val search = query["search"].orEmpty()
        val matching = synchronized(state.users) { state.users.values.toList() }.filter { user ->
            user.username.contains(search, ignoreCase = true) &&
                query["api_role"].let { it == null || it == user.role } &&
                query["auth_type"].let { it == null || it == "password" } &&
                query["is_active"]?.toBooleanStrictOrNull().let { it == null || it == user.isActive }
        }
        val items = matching.drop((page - 1) * pageSize).take(pageSize).map { stubJson.encodeToJsonElement(UserDetail.serializer(), it.detail()) }
        call.respond(PaginatedResponseUserSummary(items, matching.size, page, pageSize))
    }
    get("/v1/users/{user_id}") {
        state.requireUser(call) ?: return@get
        val user = state.users[call.parameters["user_id"]] ?: return@get call.fail(HttpStatusCode.NotFound, "User not found")
        call.respond(user.detail())
    }
}
