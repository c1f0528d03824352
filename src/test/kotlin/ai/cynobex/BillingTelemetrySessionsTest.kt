/*
 * Drives the billing, telemetry and sessions view models against a signed-in stub, with no UI. The
 * billing tests check the balance before and after credits are put straight into the stub, and how
 * a purchase depends on whether the host supplies a launcher. The last test sends two chat
 * messages and then waits for the telemetry and sessions view models, which load asynchronously,
 * to show them.
 */
package ai.cynobex

import ai.cynobex.mobile.shared.PurchaseLauncher
import ai.cynobex.mobile.shared.PurchaseProductAction
import ai.cynobex.mobile.shared.SessionsRefreshAction
import ai.cynobex.mobile.shared.loadBillingOnEntry
import ai.cynobex.mobile.shared.viewmodels.BillingViewModel
import ai.cynobex.mobile.shared.viewmodels.SessionsViewModel
import ai.cynobex.mobile.shared.viewmodels.TelemetryViewModel
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class BillingTelemetrySessionsTest {
    @Test
    fun `billing starts unpaid, shows the products, and only a test adds credits`() = TestStub().use { stub ->
        val viewModel = BillingViewModel(stub.signedIn())
        // The balance is loaded once on entry and then loaded again after the stub changes,
        // because the view model does not follow the stub by itself.
        runBlocking { loadBillingOnEntry("BillingTest", viewModel) }
        assertEquals(0, viewModel.balance.value)
        assertEquals(listOf("credits_web_search", "credits_image_reading"), viewModel.products.value.map { it.productId })

        // Credits are added on the stub's side for the seeded admin; the second load must pick up
        // exactly these 25.
        stub.state.billing.addCredits(stub.state.userNamed("admin")!!.id, "web_search", 25)
        runBlocking { loadBillingOnEntry("BillingTest", viewModel) }
        assertEquals(25, viewModel.balance.value)
    }

    @Test
    fun `a purchase goes to the host's store, and without one says it is not available`() = TestStub().use { stub ->
        val viewModel = BillingViewModel(stub.signedIn())
        runBlocking { viewModel.loadBalance() }
        val product = viewModel.products.value.first()

        // With no launcher the action sets the error and never marks a product as purchasing.
        PurchaseProductAction(null, viewModel)(product)
        assertEquals("In-app purchases not available on this platform", viewModel.error.value)
        assertNull(viewModel.purchasing.value)

        val launched = mutableListOf<String>()
        // This launcher only records the product id, so the test can see the product was handed to
        // the host's store.
        PurchaseProductAction(object : PurchaseLauncher {
            override fun launchPurchase(productId: String) { launched += productId }
        }, viewModel)(product)
        assertEquals(listOf(product.productId), launched)
        assertEquals(product.productId, viewModel.purchasing.value)
        assertNull(viewModel.error.value)
    }

    @Test
    fun `telemetry and sessions reflect the chat`() = TestStub().use { stub ->
        val client = stub.signedIn()
        // Two messages from the admin; each gets a reply from the agent.
        runBlocking { client.interact("one"); client.interact("two") }

        val telemetry = TelemetryViewModel(client)
        telemetry.refresh()
        // `refresh` returns before the data arrives, so the test polls until the overview is set.
        awaitTrue(message = "overview") { telemetry.overview.value != null }
        assertEquals(2, telemetry.overview.value!!.messagesProcessed24h)

        val sessions = SessionsViewModel(client)
        SessionsRefreshAction(sessions)()
        awaitTrue(message = "sessions") { sessions.sessions.value.isNotEmpty() }
        // The single session holds 4 messages: the two sent and the two agent replies.
        assertEquals("chat_admin" to 4, sessions.sessions.value.single().let { it.channelId to it.messageCount })
    }
}
