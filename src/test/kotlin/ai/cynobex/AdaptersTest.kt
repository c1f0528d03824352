/*
 * Drives AdaptersViewModel against the test stub through the same action and effect objects the
 * screens invoke. awaitTrue repeatedly checks the view model's flows until each expected state
 * appears. Each test gets a fresh stub and a signed-in client, and the view model polls every 100
 * ms so that polled changes show up quickly. The tests cover polling start and stop, reload,
 * removal with the server's not-found reply, and the multi-step add-adapter wizard, including
 * going back and a refused step.
 */
package ai.cynobex

import ai.cynobex.mobile.shared.AdapterReloadAction
import ai.cynobex.mobile.shared.AdapterRemoveAction
import ai.cynobex.mobile.shared.AdapterWizardSubmitAction
import ai.cynobex.mobile.shared.AdapterWizardTypeSelectAction
import ai.cynobex.mobile.shared.AdaptersPollingEffect
import ai.cynobex.mobile.shared.AdaptersRefreshAction
import ai.cynobex.mobile.shared.AddAdapterAction
import ai.cynobex.mobile.shared.WizardBackAction
import ai.cynobex.mobile.shared.WizardDismissAction
import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import ai.cynobex.mobile.shared.viewmodels.AdaptersViewModel
import androidx.compose.runtime.DisposableEffectScope
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class AdaptersTest {
    /**
     * use closes the stub after the block, also when an assertion throws.
     */
    private fun withAdapters(block: (TestStub, CYNOBEXApiClient, AdaptersViewModel) -> Unit) = TestStub().use { stub ->
        val client = stub.signedIn()
        block(stub, client, AdaptersViewModel(client, pollMillis = 100))
    }

    private fun AdaptersViewModel.ids() = adapters.value.map { it.adapterId }
    private fun AdaptersViewModel.adapter(id: String) = adapters.value.firstOrNull { it.adapterId == id }
    /**
     * Gives null while the wizard is busy, so waiting for a step id waits for the step request to
     * finish instead of matching the step still shown.
     */
    private fun AdaptersViewModel.stepId() = wizard.value?.takeIf { !it.isBusy }?.session?.currentStep?.stepId

    @Test
    fun `the list polls while the screen is shown and stops when it is left`() = withAdapters { stub, client, vm ->
        val disposer = AdaptersPollingEffect(vm)(DisposableEffectScope())
        awaitTrue(message = "list") { vm.ids() == listOf("api_main", "discord_main") }
        // The removal goes straight through the client, not the view model, so only a poll can
        // bring the change into the list.
        runBlocking { client.removeAdapter("api_main") }
        awaitTrue(message = "polled change") { vm.ids() == listOf("discord_main") }
        // Once the effect is disposed, the test ends with the stub's assertNoRequestsFor(500)
        // check.
        disposer.dispose()
        stub.assertNoRequestsFor(500)
    }

    @Test
    fun `a reload runs the adapter again with its errors cleared`() = withAdapters { _, _, vm ->
        AdaptersRefreshAction(vm)()
        // Waits for discord_main to show as stopped before the reload, so the next wait sees the
        // change the reload makes.
        awaitTrue(message = "stopped adapter") { vm.adapter("discord_main")?.isRunning == false }
        AdapterReloadAction(vm)("discord_main")
        awaitTrue(message = "reloaded") { vm.adapter("discord_main")?.isRunning == true }
        assertEquals(0, vm.adapter("discord_main")!!.metrics!!.errorsCount)
        assertEquals("Adapter discord_main reloaded", vm.statusMessage.value)
    }

    @Test
    fun `remove takes the adapter away, and removing it again shows the server's 404`() = withAdapters { _, _, vm ->
        val remove = AdapterRemoveAction(vm)
        remove("api_main")
        awaitTrue(message = "removed") { vm.ids() == listOf("discord_main") }
        assertEquals("Adapter api_main removed", vm.statusMessage.value)
        // The same id is removed a second time. The server's 404 detail then appears inside the
        // status message instead of the success text.
        remove("api_main")
        awaitTrue(message = "404 shown") { vm.statusMessage.value == "Could not remove adapter api_main: Adapter api_main not found" }
    }

    @Test
    fun `the wizard adds an adapter with the fields of every step, kept when it goes back`() = withAdapters { _, _, vm ->
        AddAdapterAction(vm)()
        awaitTrue(message = "types") { vm.wizard.value?.adapterTypes?.map { it.id } == listOf("discord", "api") }
        AdapterWizardTypeSelectAction(vm)("discord")
        awaitTrue(message = "step 1") { vm.stepId() == "DISCORD_BOT_TOKEN" }
        val submit = AdapterWizardSubmitAction(vm)
        submit(mapOf("DISCORD_BOT_TOKEN" to "t0ken"))
        awaitTrue(message = "step 2") { vm.stepId() == "DISCORD_CHANNEL_IDS" }
        submit(mapOf("DISCORD_CHANNEL_IDS" to "1001"))
        awaitTrue(message = "step 3") { vm.stepId() == "DISCORD_HOME_CHANNEL_ID" }
        WizardBackAction(vm)()
        // Going back lands on the second step, stepNumber 1 counted from 0.
        awaitTrue(message = "back to step 2") { vm.stepId() == "DISCORD_CHANNEL_IDS" && vm.wizard.value!!.stepNumber == 1 }
        // An empty submit is accepted here because the wizard still holds the channel ids entered
        // earlier.
        submit(emptyMap())
        awaitTrue(message = "step 3 again, the kept field sufficing") { vm.stepId() == "DISCORD_HOME_CHANNEL_ID" }
        // The last step is submitted empty, so the home channel id is absent from the added
        // adapter's settings checked below.
        submit(emptyMap())
        awaitTrue(message = "added") { vm.wizard.value == null && vm.adapter("discord_1") != null }
        val settings = vm.adapter("discord_1")!!.configParams!!.settings!!.mapValues { it.value.jsonPrimitive.content }
        // The bot token comes back from the server as ***, so the check compares that form and not
        // the value that was entered.
        assertEquals(mapOf("DISCORD_BOT_TOKEN" to "***", "DISCORD_CHANNEL_IDS" to "1001"), settings)
        assertEquals("Adapter discord_1 added", vm.statusMessage.value)
    }

    @Test
    fun `the wizard refuses a step whose required field is missing, and dismissing closes it`() = withAdapters { _, _, vm ->
        AddAdapterAction(vm)()
        awaitTrue(message = "types") { vm.wizard.value?.adapterTypes?.isNotEmpty() == true }
        AdapterWizardTypeSelectAction(vm)("discord")
        awaitTrue(message = "step 1") { vm.stepId() == "DISCORD_BOT_TOKEN" }
        // A token of one space is refused as missing, and the wizard stays on the same step with
        // the error set.
        AdapterWizardSubmitAction(vm)(mapOf("DISCORD_BOT_TOKEN" to " "))
        awaitTrue(message = "refusal") { vm.wizard.value?.error != null }
        assertEquals("Missing required field: DISCORD_BOT_TOKEN", vm.wizard.value!!.error)
        assertEquals("DISCORD_BOT_TOKEN", vm.stepId())
        WizardDismissAction(vm)()
        assertNull(vm.wizard.value)
    }
}
