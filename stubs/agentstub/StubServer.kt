// Stand-in for the agent's REST server, which can't be had here: a small Ktor server that keeps
// all its state in memory and answers only the endpoints the program and its REST client call.
package agentstub

import io.ktor.serialization.kotlinx.json.json
import io.ktor.server.application.Application
import io.ktor.server.application.ApplicationCallPipeline
import io.ktor.server.application.install
import io.ktor.server.cio.CIO
import io.ktor.server.engine.embeddedServer
import io.ktor.server.plugins.contentnegotiation.ContentNegotiation
import io.ktor.server.routing.routing

/** Starts the stub on 127.0.0.1 at STUB_PORT (default 8080), with the users STUB_USERS names. */
fun main() {
    val settings = StubSettings.fromEnv()
    println("Agent stub listening on http://127.0.0.1:${settings.port}")
    embeddedServer(CIO, host = "127.0.0.1", port = settings.port) { agentStub(StubState(settings)) }
        .start(wait = true)
}

/** The stub's whole server: every route answers from [state]. */
fun Application.agentStub(state: StubState) {
    install(ContentNegotiation) { json(stubJson) }
    intercept(ApplicationCallPipeline.Monitoring) { state.requestsServed.incrementAndGet() }
    routing {
        systemRoutes(state)
        authRoutes(state)
        trustRoutes(state)
        memoryRoutes(state)
        configRoutes(state)
        consentRoutes(state)
        interactRoutes(state)
        billingRoutes(state)
        telemetryRoutes(state)
        runtimeRoutes(state)
        usersRoutes(state)
        wiseAuthorityRoutes(state)
        setupRoutes(state)
        adapterRoutes(state)
        serviceRoutes(state)
        auditRoutes(state)
        logsRoutes(state)
        apiKeyRoutes(state)
        ticketsRoutes(state)
        dsarRoutes(state)
        transparencyRoutes(state)
    }
}
