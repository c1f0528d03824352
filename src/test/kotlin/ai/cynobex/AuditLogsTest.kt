/*
 * Checks AuditViewModel and LogsViewModel against the test stub, whose recorded events serve as
 * the expected data. Every signed-in client comes from a helper that first makes a refused login,
 * so the stub holds both a failure and a success to filter on. The audit tests cover newest-first
 * order, outcome and search filters, and paging with Load more and refresh while newer entries
 * arrive in between. The log tests cover the level filter, local search and auto-scroll, and the
 * last test checks that a client that is not signed in shows the server's refusal.
 */
package ai.cynobex

import ai.cynobex.mobile.shared.AuditFilterListener
import ai.cynobex.mobile.shared.AuditLoadMoreAction
import ai.cynobex.mobile.shared.AuditPollingEffect
import ai.cynobex.mobile.shared.AuditRefreshAction
import ai.cynobex.mobile.shared.LogsFilterListener
import ai.cynobex.mobile.shared.LogsSearchListener
import ai.cynobex.mobile.shared.RefreshLogsAction
import ai.cynobex.mobile.shared.ToggleLogsAutoScrollAction
import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import ai.cynobex.mobile.shared.ui.screens.AuditFilter
import ai.cynobex.mobile.shared.ui.screens.LogsFilter
import ai.cynobex.mobile.shared.viewmodels.AuditViewModel
import ai.cynobex.mobile.shared.viewmodels.LogsViewModel
import androidx.compose.runtime.DisposableEffectScope
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class AuditLogsTest {
    /** A client signed in as admin, plus a refused login: two things the stub records. */
    private fun signedIn(stub: TestStub) = runBlocking {
        // runCatching swallows the refused login so the helper can go on and sign in.
        runCatching { CYNOBEXApiClient(stub.url).cynobexToken("admin", "wrong") }
        stub.signedIn()
    }

    /**
     * Entry ids have the form audit-N, and the tests treat a higher N as a newer entry.
     */
    private fun AuditViewModel.idNumbers() = state.value.entries.map { it.id.removePrefix("audit-").toLong() }

    @Test
    fun `audit shows the stub's actions newest first, the filter narrows them, no match is empty`() {
        TestStub().use { stub ->
            val viewModel = AuditViewModel(signedIn(stub))
            val polling = AuditPollingEffect("test", viewModel)(DisposableEffectScope())
            // The total matches the stub's event count only once the unfiltered list has loaded.
            awaitTrue(message = "entries") { viewModel.state.value.total == stub.state.events.size }
            // The refused login comes before the sign-in, so newest first gives success, then
            // failure.
            assertEquals(listOf("success", "failure"), viewModel.state.value.entries.take(2).map { it.outcome })
            assertEquals(viewModel.idNumbers().sortedDescending(), viewModel.idNumbers())

            AuditFilterListener(viewModel)(AuditFilter(outcome = "failure"))
            awaitTrue(message = "narrowed") { viewModel.state.value.let { !it.isLoading && it.filter.outcome == "failure" } }
            assertEquals(stub.state.events.count { it.outcome == "failure" }, viewModel.state.value.total)
            assertTrue(viewModel.state.value.entries.all { it.outcome == "failure" })

            AuditFilterListener(viewModel)(AuditFilter(search = "no such thing"))
            awaitTrue(message = "empty") { viewModel.state.value.let { !it.isLoading && it.total == 0 } }
            assertTrue(viewModel.state.value.entries.isEmpty())
            polling.dispose()
        }
    }

    @Test
    fun `load more appends older entries once each, a refresh shows the newest as many as loaded`() {
        TestStub().use { stub ->
            repeat(25) { stub.state.record("admin", "test.step", "success", "step $it") }
            val viewModel = AuditViewModel(signedIn(stub))
            // Ids run from 1 up to the event count, so top is the newest id before any late
            // entries arrive.
            val top = stub.state.events.size.toLong()
            AuditRefreshAction(viewModel)()
            awaitTrue(message = "first page") { viewModel.state.value.entries.size == 20 }
            // The first page is the 20 newest entries: ids top down to top − 19.
            assertEquals((top downTo 1).take(20), viewModel.idNumbers())

            // Newer entries shift the pages: the next page starts with three already shown.
            repeat(3) { stub.state.record("admin", "test.late", "success", "late $it") }
            AuditLoadMoreAction(viewModel)()
            awaitTrue(message = "second page") { viewModel.state.value.entries.size > 20 }
            // After three newer entries, page two spans ids top − 17 down to top − 36. The three
            // already shown are dropped, leaving 17 new ones, so 20 + 17 = 37 entries with no gap.
            assertEquals((top downTo 1).take(37), viewModel.idNumbers())

            // A refresh shows the newest, as many as were loaded: no gap, the rest a Load more away.
            val loaded = viewModel.idNumbers().size
            AuditRefreshAction(viewModel)()
            // Waiting for the first id to become top + 3 shows that the refresh has reached the
            // late entries.
            awaitTrue(message = "refreshed") { viewModel.idNumbers().first() == top + 3 }
            // The refresh reloads 37 entries starting from top + 3. hasMore stays true because
            // older entries remain on the server.
            assertEquals((top + 3 downTo 1).take(loaded), viewModel.idNumbers())
            assertTrue(viewModel.state.value.hasMore)
        }
    }

    @Test
    fun `logs show the stub's lines, narrowed by level, searched, auto-scroll toggles`() {
        TestStub().use { stub ->
            val viewModel = LogsViewModel(signedIn(stub))
            RefreshLogsAction(viewModel)()
            awaitTrue(message = "lines") { viewModel.state.value.lines.isNotEmpty() }
            // Lines run oldest to newest, and the sign-in is the latest event, so it comes last.
            assertEquals("admin logged in", viewModel.state.value.lines.last().message)

            LogsFilterListener(viewModel)(LogsFilter(level = "WARNING"))
            awaitTrue(message = "warnings") { viewModel.state.value.let { !it.isLoading && it.filter.level == "WARNING" } }
            assertEquals(stub.state.events.count { it.level == "WARNING" }, viewModel.state.value.lines.size)
            // With no search text, shownLines equals lines, and the newest warning is the refused
            // login.
            assertEquals("Failed login for admin", viewModel.state.value.shownLines.last().message)

            LogsSearchListener(viewModel)("nothing like this")
            // The search narrows the list without a server call, so shownLines is empty at once,
            // with no wait.
            assertTrue(viewModel.state.value.shownLines.isEmpty())

            ToggleLogsAutoScrollAction(viewModel)()
            assertFalse(viewModel.state.value.autoScroll)
        }
    }

    @Test
    fun `a refused call shows the agent's reason`() {
        TestStub().use { stub ->
            val viewModel = LogsViewModel(CYNOBEXApiClient(stub.url))
            RefreshLogsAction(viewModel)()
            awaitTrue(message = "error") { viewModel.state.value.error != null }
            assertEquals("Invalid or expired token", viewModel.state.value.error)
        }
    }
}
