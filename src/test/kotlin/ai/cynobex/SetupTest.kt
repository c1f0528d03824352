/*
 * Drives the first-run setup wizard through its Next handler against a stub built from an empty
 * StubState, so no account exists and isFirstRun is true. Wizard bundles a client, a
 * SetupViewModel and an OnNextClick that runs on a default-dispatcher scope and reads the form
 * through a State view of the model, so each next() sees the latest edits. The tests check that
 * finishing the account step creates and signs in the user, that an empty required field keeps the
 * wizard on its step, and that the node path waits until the device code is authorised. Submission
 * completes asynchronously, so the final steps are awaited.
 */
package ai.cynobex

import agentstub.POLLS_TO_AUTHORIZE
import agentstub.StubState
import ai.cynobex.mobile.shared.OnSetupComplete
import ai.cynobex.mobile.shared.Screen
import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import ai.cynobex.mobile.shared.platform.createEnvFileUpdater
import ai.cynobex.mobile.shared.platform.createPythonRuntime
import ai.cynobex.mobile.shared.platform.createSecureStorage
import ai.cynobex.mobile.shared.ui.screens.OnNextClick
import ai.cynobex.mobile.shared.ui.screens.PortalNodeClick
import ai.cynobex.mobile.shared.ui.screens.checkNodeAuthStatus
import ai.cynobex.mobile.shared.ui.screens.startNodeConnectionStep
import ai.cynobex.mobile.shared.viewmodels.AdaptersViewModel
import ai.cynobex.mobile.shared.viewmodels.BillingViewModel
import ai.cynobex.mobile.shared.viewmodels.SetupFormState
import ai.cynobex.mobile.shared.viewmodels.SetupStep
import ai.cynobex.mobile.shared.viewmodels.SetupViewModel
import ai.cynobex.mobile.shared.viewmodels.StartupViewModel
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

class SetupTest {
    @TempDir
    lateinit var appFolder: File

    /** A wizard on a fresh stub (no accounts: a first run), driven through its Next handler. */
    private class Wizard(val stub: TestStub) {
        val client = CYNOBEXApiClient(stub.url)
        val viewModel = SetupViewModel()
        /**
         * The State reads viewModel.state each time it is accessed rather than holding a snapshot,
         * so next() sees fields set after construction.
         */
        val next = OnNextClick(CoroutineScope(Dispatchers.Default), viewModel, object : State<SetupFormState> {
            override val value get() = viewModel.state.value
        }, client)
        val step get() = viewModel.state.value.currentStep

        /** Welcome, a template and a model: on to the optional features. */
        fun toOptionalFeatures() {
            next()
            // Templates have to be loaded before one can be selected; the first loaded one is
            // taken.
            runBlocking { viewModel.loadTemplates { client.getSetupTemplates() } }
            viewModel.setSelectedTemplate(viewModel.state.value.templates.first().id)
            next()
            viewModel.updateLlmBaseUrl("http://127.0.0.1:11434")
            viewModel.updateLlmModel("small-model")
            next()
            assertEquals(SetupStep.OPTIONAL_FEATURES, step)
        }
    }

    @Test
    fun `finishing the wizard creates its account, signs in with it and returns to Startup`() = TestStub(StubState()).use { stub ->
        val wizard = Wizard(stub)
        assertTrue(runBlocking { wizard.client.isFirstRun() })
        wizard.toOptionalFeatures()
        wizard.next()
        wizard.viewModel.updateUsername("ada")
        wizard.viewModel.updatePassword("lovelace")
        wizard.next()
        awaitTrue(message = "setup submitted") { wizard.step == SetupStep.COMPLETE }

        val token = mutableStateOf<String?>(null)
        val justCompletedSetup = mutableStateOf(false)
        val screen = mutableStateOf(Screen.Setup)
        val client = wizard.client
        // The completion handler is built per scope, so the same wiring runs once in a scope that
        // gets cancelled and once in one that finishes.
        val onSetupComplete = { scope: CoroutineScope ->
            OnSetupComplete(
                "SetupTest", scope, client, null, BillingViewModel(client), AdaptersViewModel(client),
                wizard.viewModel, StartupViewModel(createPythonRuntime(), client), mutableStateOf(null), mutableStateOf(null),
                mutableStateOf(null), createSecureStorage(appFolder), createEnvFileUpdater(appFolder), token, mutableStateOf(true),
                justCompletedSetup, screen,
            )
        }
        // Cancelled while it signs in (the window closing, say), the exchange navigates nowhere.
        runBlocking {
            val exchange = Job()
            onSetupComplete(CoroutineScope(coroutineContext + exchange))()
            // yield lets the work started in the exchange scope run before cancelAndJoin cancels
            // it and waits for it to end.
            yield()
            exchange.cancelAndJoin()
        }
        // Neither the screen nor the just-completed flag changed, so the cancelled exchange
        // navigated nowhere.
        assertEquals(Screen.Setup, screen.value)
        assertFalse(justCompletedSetup.value)

        onSetupComplete(CoroutineScope(Dispatchers.Default))()
        awaitTrue(message = "Startup") { screen.value == Screen.Startup }
        assertTrue(justCompletedSetup.value)
        // The signed-in token maps to the new user in stub state, and the same token was written
        // to the access_token file in the temporary app folder.
        assertEquals("ada", stub.state.users[stub.state.tokens[token.value]]?.username)
        assertEquals(token.value, File(appFolder, "access_token").readText())
        runBlocking {
            assertFalse(client.isFirstRun())
            assertEquals("ada", CYNOBEXApiClient(stub.url).login("ada", "lovelace").user.username)
        }
    }

    @Test
    fun `an empty required field keeps the wizard on its step and sets nothing up`() = TestStub(StubState()).use { stub ->
        val wizard = Wizard(stub)
        // The first Next leaves the welcome step, but Next on template selection with nothing
        // chosen stays put.
        wizard.next()
        wizard.next()
        assertEquals(SetupStep.TEMPLATE_SELECTION, wizard.step)

        wizard.toOptionalFeatures()
        wizard.next()
        wizard.viewModel.updateUsername("ada")
        // The password is still empty, so submission is refused with an error message, the wizard
        // stays on the account step and no user is created.
        wizard.next()
        awaitTrue(message = "refusal") { wizard.viewModel.state.value.errorMessage != null }
        assertEquals(SetupStep.ACCOUNT_AND_CONFIRMATION, wizard.step)
        assertNull(stub.state.userNamed("ada"))
        assertTrue(runBlocking { wizard.client.isFirstRun() })
    }

    @Test
    fun `the node step proceeds once the node has authorised the device code`() = TestStub(StubState()).use { stub ->
        val wizard = Wizard(stub)
        val checkError = mutableStateOf<String?>(null)
        val checking = mutableStateOf(true)
        wizard.viewModel.setSelectedTemplate("general")
        PortalNodeClick(wizard.viewModel)()
        runBlocking { startNodeConnectionStep(wizard.viewModel, wizard.client) }
        // Before each status check Next keeps the wizard on NODE_AUTH; the check after the last of
        // POLLS_TO_AUTHORIZE rounds ends with no error and checking false.
        repeat(POLLS_TO_AUTHORIZE) {
            wizard.next()
            assertEquals(SetupStep.NODE_AUTH, wizard.step)
            runBlocking { checkNodeAuthStatus(wizard.viewModel, wizard.client, checkError, checking) }
        }
        assertNull(checkError.value)
        assertFalse(checking.value)
        // Leaving the screen while a check is under way cancels it, which is no check error.
        checking.value = true
        runBlocking {
            // UNDISPATCHED runs the check at once up to its first suspension, so cancelAndJoin
            // hits it mid-request; afterwards checking is false and no error is set.
            launch(start = CoroutineStart.UNDISPATCHED) { checkNodeAuthStatus(wizard.viewModel, wizard.client, checkError, checking) }
                .cancelAndJoin()
        }
        assertNull(checkError.value)
        assertFalse(checking.value)
        // With the code authorised, Next moves on to the optional features, and the Next after
        // that submits setup, which ends the first run.
        wizard.next()
        assertEquals(SetupStep.OPTIONAL_FEATURES, wizard.step)
        wizard.next()
        awaitTrue(message = "setup submitted") { wizard.step == SetupStep.COMPLETE }
        assertFalse(runBlocking { wizard.client.isFirstRun() })
    }
}
