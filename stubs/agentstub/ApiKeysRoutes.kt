// Stand-in for the agent server (see StubServer.kt): API keys. A signed-in user makes keys for
// themselves; each signs in as its maker (as a bearer token) until it expires or is deleted, and a
// user sees and deletes only their own.
package agentstub

import ai.cynobex.api.models.APIKeyCreateRequest
import ai.cynobex.api.models.APIKeyListResponse
import ai.cynobex.api.models.APIKeyResponse
import ai.cynobex.api.models.CynobexEngineSchemasApiAuthAPIKeyInfo
import ai.cynobex.api.models.UserRole
import io.ktor.http.HttpStatusCode
import io.ktor.server.request.receive
import io.ktor.server.response.respond
import io.ktor.server.routing.Route
import io.ktor.server.routing.delete
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import kotlinx.datetime.Clock
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration.Companion.minutes

/** Every API key by its id, with the secret that signs in. */
class StubApiKeys {
    class Key(val secret: String, val userId: String, val info: CynobexEngineSchemasApiAuthAPIKeyInfo) {
        fun active() = info.expiresAt.let { it == null || Clock.System.now() < it }
    }

    val keys = ConcurrentHashMap<String, Key>()

    /** The maker of the key whose secret is [secret], while the key is in force. */
    fun userIdOf(secret: String): String? = keys.values.firstOrNull { it.secret == secret && it.active() }?.userId
}

internal fun Route.apiKeyRoutes(state: StubState) {
    val store = state.apiKeys
    post("/v1/auth/api-keys") {
        val user = state.requireUser(call) ?: return@post
        val request = call.receive<APIKeyCreateRequest>()
        if (request.expiresInMinutes < 1) return@post call.fail(HttpStatusCode.UnprocessableEntity, "expires_in_minutes must be 1 or more")
        val now = Clock.System.now()
        val info = CynobexEngineSchemasApiAuthAPIKeyInfo(
            keyId = "key_" + UUID.randomUUID().toString().take(8), role = UserRole.valueOf(user.role), createdAt = now,
            createdBy = user.id, isActive = true, expiresAt = now + request.expiresInMinutes.minutes, description = request.description,
        )
        val key = StubApiKeys.Key("cbx_" + UUID.randomUUID().toString().replace("-", ""), user.id, info)
        store.keys[info.keyId] = key
        state.record(user.username, "auth.api_key.create", "success", "${user.username} created API key ${info.keyId}")
        call.respond(APIKeyResponse(key.secret, info.role, now, info.createdBy, info.expiresAt, info.description))
    }
    get("/v1/auth/api-keys") {
        val user = state.requireUser(call) ?: return@get
        val mine = store.keys.values.filter { it.userId == user.id }.sortedBy { it.info.createdAt }.map { it.info.copy(isActive = it.active()) }
        call.respond(APIKeyListResponse(mine, mine.size))
    }
    delete("/v1/auth/api-keys/{key_id}") {
        val user = state.requireUser(call) ?: return@delete
        val id = call.parameters["key_id"]!!
        if (store.keys[id]?.userId != user.id || store.keys.remove(id) == null) {
            return@delete call.fail(HttpStatusCode.NotFound, "API key not found")
        }
        state.record(user.username, "auth.api_key.delete", "success", "${user.username} deleted API key $id")
        call.respond(HttpStatusCode.NoContent)
    }
}
