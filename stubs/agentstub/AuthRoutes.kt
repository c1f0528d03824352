// Stand-in for the agent server (see StubServer.kt): sign-in with the stub's own accounts.
package agentstub

import ai.cynobex.api.models.LoginRequest
import ai.cynobex.api.models.LoginResponse
import ai.cynobex.api.models.UserInfo
import ai.cynobex.api.models.UserRole
import io.ktor.http.HttpStatusCode
import io.ktor.server.request.receive
import io.ktor.server.response.respond
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post

internal fun StubUser.info() = UserInfo(userId = id, username = username, role = UserRole.valueOf(role))

internal fun Route.authRoutes(state: StubState) {
    post("/v1/auth/login") {
        val request = call.receive<LoginRequest>()
        val user = state.userNamed(request.username)?.takeIf { it.password == request.password && it.isActive }
        if (user == null) {
            state.record(request.username, "auth.login", "failure", "Failed login for ${request.username}", level = "WARNING")
            return@post call.fail(HttpStatusCode.Unauthorized, "Invalid username or password")
        }
        val token = state.issueToken(user)
        state.record(user.username, "auth.login", "success", "${user.username} logged in")
        call.respond(LoginResponse(token, "bearer", 3600, user.id, UserRole.valueOf(user.role)))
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
        state.tokens.remove(call.request.headers["Authorization"]!!.removePrefix("Bearer ").trim())
        state.record(user.username, "auth.logout", "success", "${user.username} logged out")
        call.respond(HttpStatusCode.NoContent)
    }
}
