/*
 * Drives ServicesViewModel against a signed-in TestStub to check polling, diagnosis and
 * circuit-breaker resets. withServices builds the stub, a signed-in client and a view model
 * polling every 100 ms, and closes the stub when the block returns. breakers turns the view
 * model's last health read into a map from service name to breaker state, empty before the first
 * read. Results arrive asynchronously, so each check first waits with awaitTrue.
 */
package ai.cynobex

import ai.cynobex.mobile.shared.DiagnoseServicesAction
import ai.cynobex.mobile.shared.RefreshServicesAction
import ai.cynobex.mobile.shared.ResetCircuitBreakersAction
import ai.cynobex.mobile.shared.ServicesPollingEffect
import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import ai.cynobex.mobile.shared.viewmodels.ServicesViewModel
import androidx.compose.runtime.DisposableEffectScope
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ServicesTest {
    private fun withServices(block: (TestStub, CYNOBEXApiClient, ServicesViewModel) -> Unit) = TestStub().use { stub ->
        val client = stub.signedIn()
        block(stub, client, ServicesViewModel(client, pollMillis = 100))
    }

    /** Each service's circuit-breaker state as the view model last read it. */
    private fun ServicesViewModel.breakers() =
        health.value?.serviceDetails?.mapValues { it.value["circuit_breaker_state"]!!.value.jsonPrimitive.content }.orEmpty()

    @Test
    fun `the services poll while the screen is shown and stop when it is left`() = withServices { stub, client, vm ->
        val disposer = ServicesPollingEffect("ServicesTest", vm)(DisposableEffectScope())
        awaitTrue(message = "services") { vm.breakers()["SecretsToolService"] == "open" }
        assertEquals(7, vm.breakers().size)
        // The reset goes through the client, not the view model, so only a later poll can bring
        // the closed breaker into view.
        runBlocking { client.resetCircuitBreakers("tool") }
        awaitTrue(message = "polled change") { vm.breakers()["SecretsToolService"] == "closed" }
        disposer.dispose()
        // After dispose the stub must see no request for the given window, showing polling
        // stopped.
        stub.assertNoRequestsFor(500)
    }

    @Test
    fun `diagnose names each unhealthy service`() = withServices { _, _, vm ->
        DiagnoseServicesAction(vm)()
        awaitTrue(message = "diagnosis") { vm.diagnosis.value != null }
        val report = vm.diagnosis.value!!
        assertEquals(3, report.unhealthyServices)
        // Each recommendation begins with the service name, so only the text before the first
        // space is compared.
        assertEquals(listOf("PrimaryLLMService", "SecondaryLLMService", "SecretsToolService"), report.recommendations!!.map { it.substringBefore(" ") })
    }

    @Test
    fun `a reset closes the breakers of one type, then of all, and the list shows them closed`() = withServices { _, _, vm ->
        RefreshServicesAction(vm)()
        awaitTrue(message = "services") { vm.breakers().isNotEmpty() }
        val reset = ResetCircuitBreakersAction(vm)
        // Resetting llm closes both LLM services and leaves the tool service open; null then
        // resets all services, and only the one still open is counted, hence 1.
        reset("llm")
        awaitTrue(message = "llm closed") { vm.breakers()["PrimaryLLMService"] == "closed" }
        assertEquals("closed", vm.breakers()["SecondaryLLMService"])
        assertEquals("open", vm.breakers()["SecretsToolService"])
        assertEquals("Reset 2 circuit breaker(s) of services of type llm", vm.message.value)
        reset(null)
        awaitTrue(message = "all closed") { vm.breakers().values.all { it == "closed" } }
        assertEquals("Reset 1 circuit breaker(s) of all services", vm.message.value)
    }
}
