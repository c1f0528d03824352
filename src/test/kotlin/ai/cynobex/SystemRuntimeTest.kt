/*
 * Drives the system and runtime view models through their action and effect wrappers, against an
 * in-process agent stub. Results are checked by polling view-model state, because the actions
 * finish in the background. The system test starts the polling effect by invoking it on a bare
 * DisposableEffectScope. It then disposes the returned handle and checks that the stub serves
 * nothing more. The runtime tests pause, single-step and resume the processor. They also check two
 * refusals: a step while the processor runs, and pausing by a user with the OBSERVER role.
 */
package ai.cynobex

import agentstub.StubSettings
import agentstub.StubState
import ai.cynobex.api.models.StepPoint
import ai.cynobex.mobile.shared.PauseRuntime
import ai.cynobex.mobile.shared.PauseSystemRuntime
import ai.cynobex.mobile.shared.RefreshRuntimeAction
import ai.cynobex.mobile.shared.ResumeRuntime
import ai.cynobex.mobile.shared.ResumeSystemRuntime
import ai.cynobex.mobile.shared.SingleStepRuntime
import ai.cynobex.mobile.shared.SystemPollingEffect
import ai.cynobex.mobile.shared.viewmodels.RuntimeViewModel
import ai.cynobex.mobile.shared.viewmodels.SystemViewModel
import androidx.compose.runtime.DisposableEffectScope
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test

class SystemRuntimeTest {
    @Test
    fun `system polls the processor, pauses it, says so when already paused, resumes it, and stops polling when left`() {
        TestStub().use { stub ->
            val vm = SystemViewModel(stub.signedIn())
            // The effect is invoked by hand, outside composition, and its result is the handle
            // whose dispose stops the polling.
            val polling = SystemPollingEffect("test", vm)(DisposableEffectScope())
            awaitTrue(message = "status") { vm.status.value?.processorState == "running" && vm.llmBus.value != null }

            PauseSystemRuntime(vm)()
            awaitTrue(message = "paused") { vm.status.value?.processorState == "paused" }
            // A second pause is expected not to fail but to set a message saying the processor is
            // already paused.
            PauseSystemRuntime(vm)()
            awaitTrue(message = "already paused") { vm.message.value == "Processor is already paused" }
            ResumeSystemRuntime(vm)()
            awaitTrue(message = "resumed") { vm.status.value?.processorState == "running" }

            polling.dispose()
            // Waits one second for requests in flight, then needs 3.5 seconds with no request
            // served; a polling loop still alive would raise the count.
            stub.assertNoRequestsFor(3_500)
        }
    }

    @Test
    fun `runtime pauses, single-steps exactly one step at a time, resumes, and refuses a step while running`() {
        TestStub().use { stub ->
            val vm = RuntimeViewModel(stub.signedIn())
            RefreshRuntimeAction(vm)()
            awaitTrue(message = "runtime data") { vm.runtimeData.value != null && vm.isAdmin.value }

            PauseRuntime(vm)()
            awaitTrue(message = "paused") { vm.runtimeData.value?.paused == true }
            // The step the pipeline reports as current is the one the next single step must run.
            val next = vm.runtimeData.value!!.pipeline!!.currentStep!!
            SingleStepRuntime(vm)()
            awaitTrue(message = "first step") { vm.runtimeData.value?.lastStepResult?.stepPoint == next }
            SingleStepRuntime(vm)()
            // Steps go through StepPoint in declaration order and wrap after the last entry. For
            // example, if next is the final entry, (ordinal + 1) % size is 0, the first entry.
            val after = StepPoint.entries[(next.ordinal + 1) % StepPoint.entries.size]
            awaitTrue(message = "second step") { vm.runtimeData.value?.lastStepResult?.stepPoint == after }
            // The view model's message must match the text of the last step result.
            assertEquals(vm.message.value, vm.runtimeData.value!!.lastStepResult!!.message)

            ResumeRuntime(vm)()
            awaitTrue(message = "resumed") { vm.runtimeData.value?.paused == false }
            // After resume the processor is running, so this step must be refused with an error
            // rather than run.
            SingleStepRuntime(vm)()
            awaitTrue(message = "refusal") { vm.error.value == "Single step needs a paused processor: pause it first" }
        }
    }

    @Test
    fun `an observer sees the runtime but is no admin and may not pause it`() {
        // Two seeded users. The third argument makes watcher an OBSERVER, while admin keeps the
        // default role of SeedUser.
        val users = listOf(StubSettings.SeedUser("admin", "secret"), StubSettings.SeedUser("watcher", "pw", "OBSERVER"))
        TestStub(StubState(StubSettings(users = users))).use { stub ->
            val vm = RuntimeViewModel(stub.signedIn("watcher", "pw"))
            RefreshRuntimeAction(vm)()
            awaitTrue(message = "runtime data") { vm.runtimeData.value != null }
            assertFalse(vm.isAdmin.value)

            PauseRuntime(vm)()
            awaitTrue(message = "refusal") { vm.error.value == "Admin role required for runtime control" }
        }
    }
}
