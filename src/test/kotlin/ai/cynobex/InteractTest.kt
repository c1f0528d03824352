/*
 * Tests the chat view model against the stub and the Interact screen's handling of an expired
 * session. The first test sends messages and reads the ordered message list. The second gives both
 * the client and disk storage a token the stub never issued, starts polling inside a composition,
 * and checks that the session is torn down: the screen goes to Login, the token state is cleared
 * and the stored token file is deleted.
 */
package ai.cynobex

import ai.cynobex.mobile.shared.CYNOBEXAppInteractContent
import ai.cynobex.mobile.shared.Screen
import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import ai.cynobex.mobile.shared.platform.createSecureStorage
import ai.cynobex.mobile.shared.viewmodels.InteractViewModel
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.v2.runComposeUiTest
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

class InteractTest {
    @Test
    fun `two messages show in order, each followed by the agent's reply`() = TestStub().use { stub ->
        val viewModel = InteractViewModel(stub.signedIn())
        viewModel.sendMessage("hello there")
        // Waiting for `isSending` to turn false as well ensures the first exchange has fully
        // finished before the next sends.
        awaitTrue(message = "first reply") { viewModel.messages.value.size == 2 && !viewModel.isSending.value }
        // A blank message adds nothing, which is why four entries are expected after "second" and
        // not six.
        viewModel.sendMessage("   ")
        viewModel.sendMessage("second")
        awaitTrue(message = "second reply") { viewModel.messages.value.size == 4 }
        val texts = viewModel.messages.value.map { (if (it.isAgent) "agent: " else "admin: ") + it.content }
        assertEquals("admin: hello there", texts[0])
        // The stub's reply quotes the message and counts its words: "hello there" is 2 words.
        assertEquals("agent: Received \"hello there\" (2 words). This reply comes from the agent stand-in.", texts[1])
        assertEquals("admin: second", texts[2])
        assertEquals(true, texts[3].startsWith("agent: Received \"second\""))
        assertNull(viewModel.error.value)
    }

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun `a token the server no longer knows ends the session and returns to Login`(@TempDir folder: File) = TestStub().use { stub ->
        val storage = createSecureStorage(folder)
        // The same unknown token is saved on disk and set on the client, so the teardown has both
        // to clear.
        runBlocking { storage.saveAccessToken("stale") }
        val client = CYNOBEXApiClient(stub.url).apply { setAccessToken("stale") }
        val viewModel = InteractViewModel(client)
        val screen = mutableStateOf(Screen.Interact)
        val token = mutableStateOf<String?>("stale")
        // The content gets the token state, storage and screen state that it resets when the
        // server refuses the token.
        val content = CYNOBEXAppInteractContent(viewModel, "InteractTest", MainScope(), token, storage, screen)
        runComposeUiTest {
            setContent { content(PaddingValues()) }
            // Polling starts only after the content is set, so the refusal it triggers reaches the
            // composed screen's handling.
            viewModel.startPolling()
            waitUntil(timeoutMillis = 10_000) { screen.value == Screen.Login }
        }
        assertNull(token.value)
        // The file is removed asynchronously, so the test polls until it is gone.
        awaitTrue(message = "stored token deleted") { !File(folder, "access_token").exists() }
    }
}
