/*
 * Drives the memory list and memory graph view models against stubs seeded with users, without
 * composing any screen. The functions the screens use as callbacks are called directly as
 * listeners. The first test covers polling, search, type filter, node selection and clearing. The
 * second covers graph loading, dragging and the layout simulation. The third shows that a client
 * with no token surfaces the server's error on both screens. Everything runs inside `runBlocking`,
 * and asynchronous results are awaited by polling the view-model state.
 */
package ai.cynobex

import agentstub.StubMessage
import agentstub.StubSettings
import agentstub.StubState
import ai.cynobex.api.models.NodeType
import ai.cynobex.mobile.shared.CYNOBEXAppClearSelection
import ai.cynobex.mobile.shared.GraphMemoryEndNodeDrag
import ai.cynobex.mobile.shared.GraphMemoryEntryLoad
import ai.cynobex.mobile.shared.GraphMemoryNodeDrag
import ai.cynobex.mobile.shared.GraphMemoryNodeDragStart
import ai.cynobex.mobile.shared.GraphMemoryStartSimulation
import ai.cynobex.mobile.shared.GraphMemoryStopSimulation
import ai.cynobex.mobile.shared.MemoryFilterListener
import ai.cynobex.mobile.shared.MemoryNodeSelectListener
import ai.cynobex.mobile.shared.MemoryPollingEffect
import ai.cynobex.mobile.shared.MemorySearchListener
import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import ai.cynobex.mobile.shared.ui.screens.MemoryFilter
import ai.cynobex.mobile.shared.ui.screens.graph.GraphBody
import ai.cynobex.mobile.shared.viewmodels.GraphMemoryViewModel
import ai.cynobex.mobile.shared.viewmodels.MemoryViewModel
import androidx.compose.runtime.DisposableEffectScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class MemoryTest {
    /**
     * Each named user is seeded with the password "secret".
     */
    private fun stubWith(vararg users: String) =
        TestStub(StubState(StubSettings(users = users.map { StubSettings.SeedUser(it, "secret") })))

    @Test
    fun `memory lists the nodes, grows while polled, search and filter narrow it, a node shows its edges`() = stubWith("admin").use { stub ->
        runBlocking {
            val vm = MemoryViewModel(stub.signedIn())
            // The polling effect runs on a bare `DisposableEffectScope` outside any composition;
            // the handle it returns stops polling when disposed.
            val polling = MemoryPollingEffect("test", vm)(DisposableEffectScope())
            fun ids() = vm.state.value.nodes.map { it.id }.toSet()
            // A fresh stub's graph holds only the agent node and a node for the admin.
            awaitTrue(message = "first load") { ids() == setOf("agent", "user_admin") }

            val admin = stub.state.userNamed("admin")!!
            // A message added on the stub's side appears on a later poll as a channel node and a
            // message node, with ids prefixed channel_ and msg_.
            stub.state.messages += StubMessage("m1", admin.id, "chat-admin", "admin", "Remember the blue kettle", fromAgent = false)
            awaitTrue(message = "polled growth") { ids() == setOf("agent", "user_admin", "channel_chat-admin", "msg_m1") }
            // Polling stops here; from now on only the listener calls change the state.
            polling.dispose()

            // "KETTLE" still finds the message containing "kettle".
            MemorySearchListener(vm)("KETTLE")
            awaitTrue(message = "search") { ids() == setOf("msg_m1") }
            // Search and filter combine: the message node is not of type USER, so nothing is left.
            MemoryFilterListener(vm)(MemoryFilter(type = NodeType.USER))
            awaitTrue(message = "search and filter") { ids().isEmpty() }
            // Clearing the search leaves the USER filter, which keeps only user_admin.
            MemorySearchListener(vm)("")
            awaitTrue(message = "filter") { ids() == setOf("user_admin") }

            MemoryNodeSelectListener(vm)("user_admin")
            awaitTrue(message = "details") { vm.state.value.selectedNode?.id == "user_admin" }
            // The selected node's edges include those where it is the target as well as those
            // where it is the source.
            assertEquals(
                setOf("agent->user_admin knows", "user_admin->channel_chat-admin participates_in", "msg_m1->user_admin authored_by"),
                vm.state.value.selectedEdges.map { "${it.source}->${it.target} ${it.relationship}" }.toSet(),
            )
            // Clearing takes effect at once, so the asserts follow without waiting.
            CYNOBEXAppClearSelection(vm)()
            assertNull(vm.state.value.selectedNode)
            assertTrue(vm.state.value.selectedEdges.isEmpty())
        }
    }

    @Test
    fun `graph loads laid out, a drag moves exactly that node, stop leaves the simulated positions still`() = stubWith("admin", "alice", "bob").use { stub ->
        runBlocking {
            val vm = GraphMemoryViewModel(stub.signedIn())
            // The asserts right after it rely on the load having finished when the call returns.
            GraphMemoryEntryLoad("test", vm)(this)
            val loaded = vm.state.value
            assertEquals(GraphBody.POPULATED, loaded.body)
            assertEquals(setOf("agent", "user_admin", "user_alice", "user_bob"), loaded.nodes.map { it.id }.toSet())
            assertEquals(3, loaded.edges.size)
            // Loaded nodes are placed within an 800 by 600 area.
            assertTrue(loaded.nodes.all { it.x in 0f..800f && it.y in 0f..600f })

            GraphMemoryNodeDragStart(vm)("user_alice")
            GraphMemoryNodeDrag(vm)("user_alice", 30f, -20f)
            GraphMemoryEndNodeDrag(vm)("user_alice")
            val dragged = vm.state.value.nodes
            // After the drag, alice is moved by exactly (+30, -20) and every other node is
            // unchanged, e.g. x 100 becomes 130 and y 50 becomes 30.
            assertEquals(loaded.nodes.map { if (it.id == "user_alice") it.copy(x = it.x + 30f, y = it.y - 20f) else it }, dragged)
            assertNull(vm.state.value.draggingNodeId)

            GraphMemoryStartSimulation(vm)()
            awaitTrue(message = "simulation moves nodes") { vm.state.value.nodes != dragged }
            GraphMemoryStopSimulation(vm)()
            val stopped = vm.state.value.nodes
            // The 300 ms wait would show any movement still going on after the stop.
            delay(300)
            assertEquals(stopped, vm.state.value.nodes)
            assertFalse(vm.state.value.simulationRunning)
        }
    }

    @Test
    fun `without a session both screens show the server's refusal`() = stubWith("admin").use { stub ->
        runBlocking {
            // The client has no token set.
            val memory = MemoryViewModel(CYNOBEXApiClient(stub.url))
            MemorySearchListener(memory)("x")
            awaitTrue(message = "memory error") { memory.state.value.error == "Invalid or expired token" }
            val graph = GraphMemoryViewModel(CYNOBEXApiClient(stub.url))
            GraphMemoryEntryLoad("test", graph)(this)
            // The graph load finishes with a FAILED body and the server's message as the error.
            assertEquals(GraphBody.FAILED, graph.state.value.body)
            assertEquals("Invalid or expired token", graph.state.value.error)
        }
    }
}
