/*
 * Tests the program's start-up checks against an in-process agent stub, and how the .env file
 * selects between the agent and node-only backends. The first test drives StartupViewModel through
 * retry and polls its state until each check settles. The second calls syncBackendFrom with
 * EnvReader objects that return fixed text or throw, and gives it a probe lambda that stands for
 * asking the agent. The third checks ownershipOf on URL hosts. ActiveBackend is reset after every
 * test so that a backend chosen in one test does not carry into the next.
 */
package ai.cynobex

import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import ai.cynobex.mobile.shared.backend.Ownership
import ai.cynobex.mobile.shared.backend.ownershipOf
import ai.cynobex.mobile.shared.platform.ActiveBackend
import ai.cynobex.mobile.shared.platform.EnvReader
import ai.cynobex.mobile.shared.platform.createPythonRuntime
import ai.cynobex.mobile.shared.platform.syncBackendFrom
import ai.cynobex.mobile.shared.viewmodels.StartupViewModel
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test

class StartupTest {
    @AfterEach
    fun resetBackend() = ActiveBackend.reset()

    @Test
    fun `startup sees the server answer, then not once it stops, and retry checks again`() {
        val stub = TestStub()
        val viewModel = StartupViewModel(createPythonRuntime(), CYNOBEXApiClient(stub.url))
        // The result of the check is polled, not read at once, because the test waits for checking
        // to fall back to false before it reads serverAnswers.
        viewModel.retry()
        awaitTrue(message = "server answers") { viewModel.state.value.let { !it.checking && it.serverAnswers } }

        // Once the stub is stopped its port refuses connections, so the second check must end by
        // reporting that the server does not answer.
        stub.close()
        viewModel.retry()
        awaitTrue(message = "check ends") { !viewModel.state.value.checking }
        assertFalse(viewModel.state.value.serverAnswers)
    }

    private fun env(text: String?) = object : EnvReader {
        override suspend fun readRawEnv(): String? = text
    }

    @Test
    fun `the env file picks the backend and repoints only loopback defaults`() = runBlocking {
        // Node-only mode points the client at the node and records its URL.
        val client = CYNOBEXApiClient("http://127.0.0.1:8080")
        // The lambda is the agent probe, and error() makes the test fail if node mode ever calls
        // it. The .env text holds a comment line and a quoted YES, and both must still select
        // node-only mode.
        syncBackendFrom(env("# note\nCYNOBEX_RUN_WITHOUT_AI='YES'"), client) { error("not asked in node mode") }
        assertEquals("http://127.0.0.1:4243", client.baseUrl)
        assertEquals("http://127.0.0.1:4243", CYNOBEXApiClient.inferredLocalNodeUrl)

        // Back in agent mode, the node default is repointed only once the agent answers.
        syncBackendFrom(env("CYNOBEX_RUN_WITHOUT_AI=false"), client) { false }
        // The probe answers false, so the client stays on the node URL.
        assertEquals("http://127.0.0.1:4243", client.baseUrl)
        // The probe gets a candidate URL and answers true only for the loopback default on 8080,
        // which the client then takes.
        syncBackendFrom(env("CYNOBEX_RUN_WITHOUT_AI=false"), client) { it == "http://127.0.0.1:8080" }
        assertEquals("http://127.0.0.1:8080", client.baseUrl)

        // A URL the user chose is never overwritten, and an unreadable .env keeps agent mode.
        val custom = CYNOBEXApiClient("http://agent.example:9000")
        val unreadable = object : EnvReader {
            override suspend fun readRawEnv(): String? = throw java.io.IOException("unreadable")
        }
        // The probe would answer yes, so only the failed read and the user's own URL can keep the
        // base URL unchanged.
        syncBackendFrom(unreadable, custom) { true }
        assertEquals("http://agent.example:9000", custom.baseUrl)
    }

    @Test
    fun `an agent is ours only when its URL's host is a loopback address`() {
        // Host matching ignores case and ignores the path.
        assertEquals(Ownership.OURS, ownershipOf("http://LOCALHOST:8080/v1"))
        // A host that only starts with localhost is still remote, and so is a loopback address
        // that appears in the path.
        assertEquals(Ownership.REMOTE, ownershipOf("https://localhost.example.com/agents/127.0.0.1"))
    }
}
