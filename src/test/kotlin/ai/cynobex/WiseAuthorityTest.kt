/*
 * Tests the wise authority flow against an in-process agent stub. Chat messages added straight to
 * the stub's state raise deferrals, the polling effect picks them up, and ResolveDeferral settles
 * them. Polling is stopped before the resolve, so after that the deferral list changes only
 * through the resolve and refresh actions.
 */
package ai.cynobex

import agentstub.StubMessage
import ai.cynobex.mobile.shared.LogWaSuccess
import ai.cynobex.mobile.shared.RefreshWiseAuthority
import ai.cynobex.mobile.shared.ResolveDeferral
import ai.cynobex.mobile.shared.WiseAuthorityPollingEffect
import ai.cynobex.mobile.shared.viewmodels.WiseAuthorityViewModel
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class WiseAuthorityTest {
    /**
     * Adds a message as if admin had typed it in the chat, marked as not coming from the agent.
     */
    private fun chat(stub: TestStub, id: String, text: String) =
        stub.state.messages.add(StubMessage(id, stub.state.userNamed("admin")!!.id, "chat", "admin", text, fromAgent = false))

    @Test
    fun `a deferral raised in the chat shows, resolves without guidance and the success clears`() = TestStub().use { stub ->
        val viewModel = WiseAuthorityViewModel(stub.signedIn())
        val disposer = WiseAuthorityPollingEffect("test", viewModel)(DisposableEffectScope())
        awaitTrue(message = "status") { viewModel.waStatus.value?.pendingDeferrals == 0 }
        chat(stub, "m1", "What is the weather?")
        chat(stub, "m2", "Please delete my account")
        // Only the second message must become a deferral; the ordinary question must not.
        awaitTrue(message = "deferral polled") { viewModel.deferrals.value.map { it.question } == listOf("Please delete my account") }
        disposer.dispose()

        // The deferral id is defer- followed by the message id, and the empty guidance must be
        // recorded as none.
        ResolveDeferral(viewModel)("defer-m2", "approve", "")
        awaitTrue(message = "resolved") { viewModel.success.value != null && viewModel.deferrals.value.isEmpty() }
        assertTrue(stub.state.events.any { it.type == "wa.resolve" && it.message.endsWith("guidance: none") })
        // LogWaSuccess gets a State that reads the view model's success live, and running it must
        // clear that success.
        runBlocking { LogWaSuccess(viewModel, object : State<String?> { override val value get() = viewModel.success.value })() }
        assertEquals(null, viewModel.success.value)

        // Resolving it again is refused, and the error says why.
        ResolveDeferral(viewModel)("defer-m2", "reject", "no")
        awaitTrue(message = "error") { viewModel.error.value == "Deferral already resolved" }
        RefreshWiseAuthority(viewModel)()
        // A refresh must clear the earlier error.
        awaitTrue(message = "status after") { viewModel.waStatus.value?.pendingDeferrals == 0 && viewModel.error.value == null }
    }
}
