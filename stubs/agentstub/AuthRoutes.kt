// Stand-in for the agent server (see StubServer.kt): sign-in with the stub's own accounts. A login
// also gives a refresh token, good for one refresh, which gives a new access and refresh token.
// OAuth providers can be configured and are listed, but no sign-in service is rebuilt: a login or
// callback through any provider is refused (404) as the agent refuses an unconfigured provider.
package agentstub

import ai.cynobex.api.models.ConfigureOAuthProviderRequest
import ai.cynobex.api.models.ConfigureOAuthProviderResponse
import ai.cynobex.api.models.LoginRequest
import ai.cynobex.api.models.LoginResponse
import ai.cynobex.api.models.OAuthProvidersResponse
import ai.cynobex.api.models.TokenRefreshRequest
import ai.cynobex.api.models.UserInfo
import ai.cynobex.api.models.UserRole
import io.ktor.http.HttpStatusCode
import io.ktor.server.request.receive
import io.ktor.server.response.respond
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

internal fun StubUser.info() = UserInfo(userId = id, username = username, role = UserRole.valueOf(role))

internal fun Route.authRoutes(state: StubState) {
    /** Refresh token -> user id, and the configured OAuth providers' client ids by provider. */
    val refreshTokens = ConcurrentHashMap<String, String>()
    val oauthProviders = ConcurrentHashMap<String, String>()
    fun loginResponse(user: StubUser): LoginResponse {
        val refresh = "refresh-" + UUID.randomUUID()
        refreshTokens[refresh] = user.id
        return LoginResponse(state.issueToken(user), "bearer", 3600, user.id, UserRole.valueOf(user.role), refresh)
    }
    post("/v1/auth/login") {
        val request = call.receive<LoginRequest>()
        val user = state.userNamed(request.username)?.takeIf { it.password == request.password && it.isActive }
        if (user == null) {
            state.record(request.username, "auth.login", "failure", "Failed login for ${request.username}", level = "WARNING")
            return@post call.fail(HttpStatusCode.Unauthorized, "Invalid username or password")
        }
        state.record(user.username, "auth.login", "success", "${user.username} logged in")
        call.respond(loginResponse(user))
    }
    post("/v1/auth/refresh") {
        val user = call.receive<TokenRefreshRequest>().refreshToken.let { refreshTokens.remove(it) }?.let { state.users[it] }?.takeIf { it.isActive }
            ?: return@post call.fail(HttpStatusCode.Unauthorized, "Invalid or expired refresh token")
        state.record(user.username, "auth.refresh", "success", "${user.username} refreshed their token")
        call.respond(loginResponse(user))
    }
    get("/v1/auth/oauth/providers") {
        state.requireUser(call) ?: return@get
        call.respond(OAuthProvidersResponse(oauthProviders.keys.sorted()))
    }
    post("/v1/auth/oauth/providers") {
        val user = state.requireUser(call) ?: return@post
        val request = call.receive<ConfigureOAuthProviderRequest>()
        if (listOf(request.provider, request.clientId, request.clientSecret).any { it.isBlank() }) {
            return@post call.fail(HttpStatusCode.UnprocessableEntity, "provider, client_id and client_secret are required")
        }
        oauthProviders[request.provider] = request.clientId
        state.record(user.username, "auth.oauth.configure", "success", "${user.username} configured OAuth provider ${request.provider}")
        val callback = "http://${call.request.headers["Host"]}/v1/auth/oauth/${request.provider}/callback"
        call.respond(ConfigureOAuthProviderResponse(request.provider, callback, "OAuth provider ${request.provider} configured"))
    }
    for (step in listOf("login", "callback")) {
        get("/v1/auth/oauth/{provider}/$step") {
            val provider = call.parameters["provider"]!!
            state.record("unknown", "auth.oauth.$step", "failure", "OAuth $step with $provider refused: no sign-in service here", level = "WARNING")
            call.fail(HttpStatusCode.NotFound, if (oauthProviders.containsKey(provider)) "OAuth sign-in with $provider is not available on this server" else "OAuth provider $provider not configured")
        }
    }
    // Sign-in services are not rebuilt here: no Google ID token can be verified, so all are refused.
    post("/v1/auth/native/google") {
        state.record("unknown", "auth.native", "failure", "Native Google sign-in refused: no sign-in service here", level = "WARNING")
        call.fail(HttpStatusCode.Unauthorized, "Google sign-in is not available on this server")
    }
    get("/v1/auth/me") {
        val user = state.requireUser(call) ?: return@get
        call.respond(user.info())
    }
    post("/v1/auth/logout") {
        val user = state.requireUser(call) ?: return@post
        state.tokens.remove(call.bearerToken()!!)
        state.record(user.username, "auth.logout", "success", "${user.username} logged out")
        call.respond(HttpStatusCode.NoContent)
    }
}
