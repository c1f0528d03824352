package ai.cynobex

import agentstub.StubSettings
import agentstub.StubState
import agentstub.agentStub
import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import io.ktor.server.cio.CIO
import io.ktor.server.engine.embeddedServer
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals

/** The agent stub, started in-process on a free loopback port for one test. */
class TestStub(val state: StubState = StubState(StubSettings(users = listOf(StubSettings.SeedUser("admin", "secret"))))) : AutoCloseable {
    private val server = embeddedServer(CIO, host = "127.0.0.1", port = 0) { agentStub(state) }.start(wait = false)
    val url = "http://127.0.0.1:" + runBlocking { server.engine.resolvedConnectors().first().port }

    /** A program client signed in to this stub as [user]. */
    fun signedIn(user: String = "admin", password: String = "secret") =
        runBlocking { CYNOBEXApiClient(url).apply { setAccessToken(cynobexToken(user, password)) } }

    /** Fails if this stub serves a request in [quietMs], counted after a second for requests still in flight to land. */
    fun assertNoRequestsFor(quietMs: Long) {
        Thread.sleep(1_000)
        val served = state.requestsServed.get()
        Thread.sleep(quietMs)
        assertEquals(served, state.requestsServed.get(), "requests after polling stopped")
    }

    override fun close() = server.stop(100, 500)
}

/** Polls [condition] until it holds or [timeoutMs] passes; fails in the latter case. */
fun awaitTrue(timeoutMs: Long = 30_000, message: String = "condition", condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "Timed out waiting for $message" }
        Thread.sleep(20)
    }
}
