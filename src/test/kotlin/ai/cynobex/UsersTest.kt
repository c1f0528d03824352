/*
 * Tests the users list through action wrappers on UsersViewModel, against an in-process agent
 * stub: paging, search, the role and activity filter, selection, and an expired-token error. The
 * stub holds the default admin plus 24 seeded users. Every third of them is an observer. Each
 * check waits until loading is over and the state shows the expected page, total and names in
 * order.
 */
package ai.cynobex

import ai.cynobex.api.models.APIRole
import ai.cynobex.mobile.shared.ClearUserSelection
import ai.cynobex.mobile.shared.NextUsersPage
import ai.cynobex.mobile.shared.PreviousUsersPage
import ai.cynobex.mobile.shared.RefreshUsersAction
import ai.cynobex.mobile.shared.UserSelected
import ai.cynobex.mobile.shared.UsersFilterChanged
import ai.cynobex.mobile.shared.UsersSearchChanged
import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import ai.cynobex.mobile.shared.loadUsersOnEntry
import ai.cynobex.mobile.shared.viewmodels.UsersFilter
import ai.cynobex.mobile.shared.viewmodels.UsersViewModel
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class UsersTest {
    @Test
    fun `users page, search, filter and show a picked user`() = TestStub().use { stub ->
        (1..24).forEach { stub.state.addUser("user%02d".format(it), "pw", if (it % 3 == 0) "OBSERVER" else "ADMIN") }
        // user12 becomes inactive. Since 12 % 3 == 0 it is also an observer, so the activity
        // filter below must leave it out.
        stub.state.userNamed("user12")!!.isActive = false
        val viewModel = UsersViewModel(stub.signedIn())
        // Passes only when loading is over and page, total and the ordered names all match, so a
        // stale page cannot pass.
        fun shows(page: Int, total: Int, names: List<String>) = awaitTrue(message = "page $page of $total: $names") {
            viewModel.state.value.let { !it.isLoading && it.page == page && it.total == total && it.users.map { u -> u.username } == names }
        }

        runBlocking { loadUsersOnEntry("test", viewModel) }
        // 25 users with 20 to a page: admin and user01 to user19 fill page 1, and user20 to user24
        // fill page 2.
        shows(1, 25, listOf("admin") + (1..19).map { "user%02d".format(it) })
        NextUsersPage(viewModel)()
        shows(2, 25, (20..24).map { "user%02d".format(it) })
        // Paging past the last page must stay on page 2, so Previous brings back page 1.
        NextUsersPage(viewModel)() // already on the last page
        PreviousUsersPage(viewModel)()
        shows(1, 25, listOf("admin") + (1..19).map { "user%02d".format(it) })

        UsersSearchChanged(viewModel)("USER1")
        // The search ignores case and matches user10 to user19, which is ten users.
        shows(1, 10, (10..19).map { "user%02d".format(it) })
        UsersFilterChanged(viewModel)(UsersFilter(apiRole = APIRole.OBSERVER, isActive = true))
        // Observers are the users whose number is a multiple of 3. Among user10 to user19 these
        // are user12, user15 and user18, and user12 is inactive, which leaves two.
        shows(1, 2, listOf("user15", "user18"))
        RefreshUsersAction(viewModel)()
        shows(1, 2, listOf("user15", "user18"))

        // Picks the last user shown, which is user18.
        UserSelected(viewModel)(viewModel.state.value.users.last().userId)
        // An observer's details are expected to carry only the read permission.
        awaitTrue(message = "details") { viewModel.state.value.selectedUser?.permissions == listOf("read") }
        assertEquals("user18", viewModel.state.value.selectedUser!!.username)
        ClearUserSelection(viewModel)()
        assertEquals(null, viewModel.state.value.selectedUser)
    }

    @Test
    fun `an expired session shows the server's reason`() = TestStub().use { stub ->
        val viewModel = UsersViewModel(CYNOBEXApiClient(stub.url).apply { setAccessToken("expired") })
        RefreshUsersAction(viewModel)()
        awaitTrue(message = "error") { viewModel.state.value.error == "Invalid or expired token" }
    }
}
