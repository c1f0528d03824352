// Stand-in for the agent server (see StubServer.kt): the user list and a user's details, from the
// accounts in the shared state (those STUB_USERS seeds and those setup makes). The list is paged
// and narrowed here from the query: `search` (in the name, any case), `api_role`, `auth_type`
// (every stub account signs in with a password) and `is_active`.
// Those whose role has `manage_users` may also create accounts, change their role, active state and
// permissions (granted beyond the role's), deactivate them (they can no longer sign in), mint them
// a Wise Authority role, check whether a WA key file exists on the stub's machine, and list
// permission requests. A user may change their own password (giving the current one; a manager
// changes anyone's without it), link and unlink OAuth accounts (an account links to one user only),
// list their API keys (ApiKeysRoutes.kt; shown masked, the description as the name), keep their
// settings and ask for the `send_messages` permission; managers may do the same for anyone.
package agentstub

import ai.cynobex.api.models.APIKeyInfo
import ai.cynobex.api.models.APIRole
import ai.cynobex.api.models.ChangePasswordRequest
import ai.cynobex.api.models.CreateUserRequest
import ai.cynobex.api.models.DeactivateUserResponse
import ai.cynobex.api.models.LinkOAuthAccountRequest
import ai.cynobex.api.models.LinkedOAuthAccount
import ai.cynobex.api.models.MintWARequest
import ai.cynobex.api.models.PaginatedResponseUserSummary
import ai.cynobex.api.models.PermissionRequestResponse
import ai.cynobex.api.models.PermissionRequestUser
import ai.cynobex.api.models.UpdatePermissionsRequest
import ai.cynobex.api.models.UpdateUserRequest
import ai.cynobex.api.models.UpdateUserSettingsRequest
import ai.cynobex.api.models.UserDetail
import ai.cynobex.api.models.UserRole
import ai.cynobex.api.models.UserSettingsResponse
import ai.cynobex.api.models.WAKeyCheckResponse
import ai.cynobex.api.models.WARole
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.request.receive
import io.ktor.server.response.respond
import io.ktor.server.routing.Route
import io.ktor.server.routing.delete
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.put
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** What each role may do; the Wise Authority routes let those with `resolve_deferrals` resolve. */
internal val rolePermissions = mapOf(
    "OBSERVER" to listOf("read"),
    "AUTHORITY" to listOf("read", "resolve_deferrals"),
    "ADMIN" to listOf("read", "write", "manage_users", "resolve_deferrals"),
    "SYSTEM_ADMIN" to listOf("read", "write", "manage_users", "resolve_deferrals", "system"),
)

/** Whether this user's role grants [permission]. */
internal fun StubUser.may(permission: String) = permission in rolePermissions[role].orEmpty()

/** What the Users endpoints keep about an account besides its [StubUser]. */
private class StubAccount {
    var waRole: WARole? = null
    /** Permissions granted beyond the role's. */
    var granted: List<String> = emptyList()
    val oauthLinks = CopyOnWriteArrayList<LinkedOAuthAccount>()
    var settings = UserSettingsResponse()
    var permissionRequestedAt: java.time.Instant? = null
}

private fun StubUser.detail(account: StubAccount?) = UserDetail(
    userId = id,
    username = username,
    authType = "password",
    apiRole = APIRole.valueOf(role),
    waRole = account?.waRole,
    isActive = isActive,
    permissions = (rolePermissions[role].orEmpty() + account?.granted.orEmpty()).distinct(),
    createdAt = createdAt.toKotlin(),
    linkedOauthAccounts = account?.oauthLinks?.toList()?.ifEmpty { null },
)

/** The signed-in user if they may manage [targetId] (their own account, or any with `manage_users`); else answers 401 or 403 and gives null. */
private suspend fun StubState.requireManager(call: ApplicationCall, targetId: String? = null): StubUser? {
    val user = requireUser(call) ?: return null
    if (user.id == targetId || user.may("manage_users")) return user
    record(user.username, "users.manage", "failure", "${user.username} may not manage ${targetId ?: "users"}", level = "WARNING")
    call.fail(HttpStatusCode.Forbidden, "Your role may not manage users")
    return null
}

internal fun Route.usersRoutes(state: StubState) {
    val accounts = ConcurrentHashMap<String, StubAccount>()
    fun account(user: StubUser) = accounts.getOrPut(user.id) { StubAccount() }
    fun StubUser.detail() = detail(accounts[id])
    fun StubUser.hasSendMessages() = "send_messages" in detail().permissions.orEmpty()

    /**
     * The caller and the user named by the path's `user_id`, whom the caller may manage (as a manager,
     * or as that user when [self] is allowed); null after answering 401, 403 or 404.
     */
    suspend fun ApplicationCall.target(self: Boolean): Pair<StubUser, StubUser>? {
        val id = parameters["user_id"]!!
        val caller = state.requireManager(this, id.takeIf { self }) ?: return null
        val user = state.users[id]
        if (user == null) fail(HttpStatusCode.NotFound, "User not found")
        return user?.let { caller to it }
    }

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
                query.allowsExactly("api_role", user.role) &&
                query.allowsExactly("auth_type", "password") &&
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
    post("/v1/users") {
        val caller = state.requireManager(call) ?: return@post
        val request = call.receive<CreateUserRequest>()
        if (request.username.isBlank() || request.password.isBlank()) {
            return@post call.fail(HttpStatusCode.UnprocessableEntity, "username and password may not be blank")
        }
        if (state.userNamed(request.username) != null) return@post call.fail(HttpStatusCode.Conflict, "Username already exists")
        val user = state.addUser(request.username, request.password, (request.apiRole ?: APIRole.OBSERVER).value)
        state.record(caller.username, "users.create", "success", "${caller.username} created ${user.username} (${user.role})")
        call.respond(user.detail())
    }
    put("/v1/users/{user_id}") {
        val (caller, user) = call.target(self = false) ?: return@put
        val request = call.receive<UpdateUserRequest>()
        request.apiRole?.let { user.role = it.value }
        request.isActive?.let { user.isActive = it }
        state.record(caller.username, "users.update", "success", "${caller.username} updated ${user.username}: role ${user.role}, active ${user.isActive}")
        call.respond(user.detail())
    }
    delete("/v1/users/{user_id}") {
        val (caller, user) = call.target(self = false) ?: return@delete
        user.isActive = false
        state.record(caller.username, "users.deactivate", "success", "${caller.username} deactivated ${user.username}")
        call.respond(DeactivateUserResponse("User ${user.username} deactivated"))
    }
    put("/v1/users/{user_id}/password") {
        val (caller, user) = call.target(self = true) ?: return@put
        val request = call.receive<ChangePasswordRequest>()
        if (caller.id == user.id && request.currentPassword != user.password) {
            state.record(caller.username, "users.password", "failure", "Wrong current password for ${user.username}", level = "WARNING")
            return@put call.fail(HttpStatusCode.BadRequest, "Current password is incorrect")
        }
        if (request.newPassword.isBlank()) return@put call.fail(HttpStatusCode.UnprocessableEntity, "The new password may not be blank")
        user.password = request.newPassword
        state.record(caller.username, "users.password", "success", "Password of ${user.username} changed by ${caller.username}")
        call.respond(mapOf("message" to "Password changed for ${user.username}"))
    }
    put("/v1/users/{user_id}/permissions") {
        val (caller, user) = call.target(self = false) ?: return@put
        val granted = call.receive<UpdatePermissionsRequest>().permissions.distinct()
        account(user).granted = granted
        state.record(caller.username, "users.permissions", "success", "${caller.username} granted ${user.username}: ${granted.joinToString().ifEmpty { "nothing beyond the role" }}")
        call.respond(user.detail())
    }
    post("/v1/users/{user_id}/mint-wa") {
        val (caller, user) = call.target(self = false) ?: return@post
        val role = call.receive<MintWARequest>().waRole
        account(user).waRole = role
        state.record(caller.username, "users.mint_wa", "success", "${caller.username} minted ${user.username} as Wise Authority ${role.value}")
        call.respond(user.detail())
    }
    get("/v1/users/wa/key-check") {
        state.requireManager(call) ?: return@get
        val path = call.request.queryParameters["path"]?.takeIf { it.isNotBlank() }
            ?: return@get call.fail(HttpStatusCode.UnprocessableEntity, "path is required")
        call.respond(WAKeyCheckResponse(File(path).isFile, path))
    }
    post("/v1/users/{user_id}/oauth-links") {
        val (caller, user) = call.target(self = true) ?: return@post
        val request = call.receive<LinkOAuthAccountRequest>()
        if (accounts.values.any { a -> a.oauthLinks.any { it.provider == request.provider && it.externalId == request.externalId } }) {
            return@post call.fail(HttpStatusCode.Conflict, "This ${request.provider} account is already linked")
        }
        val links = account(user).oauthLinks
        links += LinkedOAuthAccount(request.provider, request.externalId, request.accountName, java.time.Instant.now().toKotlin(), links.isEmpty(), request.metadata)
        state.record(caller.username, "users.oauth_link", "success", "${request.provider} account ${request.externalId} linked to ${user.username}")
        call.respond(user.detail())
    }
    delete("/v1/users/{user_id}/oauth-links/{provider}/{external_id}") {
        val (caller, user) = call.target(self = true) ?: return@delete
        val provider = call.parameters["provider"]!!
        val externalId = call.parameters["external_id"]!!
        if (accounts[user.id]?.oauthLinks?.removeIf { it.provider == provider && it.externalId == externalId } != true) {
            return@delete call.fail(HttpStatusCode.NotFound, "No $provider account $externalId is linked to ${user.username}")
        }
        state.record(caller.username, "users.oauth_unlink", "success", "$provider account $externalId unlinked from ${user.username}")
        call.respond(user.detail())
    }
    get("/v1/users/{user_id}/api-keys") {
        val (_, user) = call.target(self = true) ?: return@get
        val keys = state.apiKeys.keys.values.filter { it.userId == user.id }.sortedBy { it.info.createdAt }.map { key ->
            APIKeyInfo(key.info.keyId, key.secret.take(8) + "..." + key.secret.takeLast(4), key.info.createdAt, key.active(), key.info.lastUsed, key.info.description)
        }
        call.respond(keys)
    }
    get("/v1/users/me/settings") {
        val user = state.requireUser(call) ?: return@get
        call.respond(account(user).settings)
    }
    put("/v1/users/me/settings") {
        val user = state.requireUser(call) ?: return@put
        val request = call.receive<UpdateUserSettingsRequest>()
        val account = account(user)
        account.settings = account.settings.let { old ->
            UserSettingsResponse(
                userPreferredName = request.userPreferredName ?: old.userPreferredName,
                location = request.location ?: old.location,
                interactionPreferences = request.interactionPreferences ?: old.interactionPreferences,
                marketingOptIn = request.marketingOptIn ?: old.marketingOptIn,
                marketingOptInSource = if (request.marketingOptIn != null) "settings" else old.marketingOptInSource,
            )
        }
        state.record(user.username, "users.settings", "success", "${user.username} updated their settings")
        call.respond(account.settings)
    }
    post("/v1/users/request-permissions") {
        val user = state.requireUser(call) ?: return@post
        val account = account(user)
        val response = when {
            user.hasSendMessages() -> PermissionRequestResponse(false, "You may already send messages")
            account.permissionRequestedAt != null -> PermissionRequestResponse(true, "Your request of ${account.permissionRequestedAt} is pending")
            else -> {
                account.permissionRequestedAt = java.time.Instant.now()
                state.record(user.username, "users.request_permissions", "success", "${user.username} asked for send_messages")
                PermissionRequestResponse(true, "Your request has been sent to the administrators")
            }
        }
        call.respond(response)
    }
    get("/v1/users/permission-requests") {
        state.requireManager(call) ?: return@get
        val includeGranted = call.request.queryParameters["include_granted"].toBoolean()
        val requests = synchronized(state.users) { state.users.values.toList() }.mapNotNull { user ->
            val at = accounts[user.id]?.permissionRequestedAt ?: return@mapNotNull null
            val has = user.hasSendMessages()
            PermissionRequestUser(user.id, UserRole.valueOf(user.role), at.toKotlin(), has, oauthName = accounts[user.id]?.oauthLinks?.firstOrNull()?.accountName)
                .takeIf { includeGranted || !has }
        }
        call.respond(requests)
    }
}
