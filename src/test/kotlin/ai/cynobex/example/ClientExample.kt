package ai.cynobex.example

import ai.cynobex.api.apis.AgentApi
import ai.cynobex.api.apis.AuthenticationApi
import ai.cynobex.api.models.InteractRequest
import ai.cynobex.api.models.LoginRequest
import kotlinx.coroutines.runBlocking

/** The REST client as a library: log in, then send the agent one message. Base URL: first argument or CYNOBEX_API_URL. */
fun main(args: Array<String>) = runBlocking {
    val baseUrl = args.firstOrNull() ?: System.getenv("CYNOBEX_API_URL") ?: "http://localhost:8080"
    val login = AuthenticationApi(baseUrl).loginV1AuthLoginPost(LoginRequest("admin", "secret")).body()
    val reply = AgentApi(baseUrl).interactV1AgentInteractPost(InteractRequest("Hello"), "Bearer ${login.accessToken}").body()
    println(reply.data?.response)
}
