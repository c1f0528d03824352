/*
 * Tests local login submission without any UI. `Form` connects `OnLocalLoginSubmit` to fresh state
 * holders, an API client and disk storage in the per-test temp folder. Submission runs on a
 * background scope, so each test polls the screen or loading state before checking the results. A
 * correct password ends on Interact with the token written to disk. A wrong one leaves the error
 * set, the screen on Login and no token stored.
 */
package ai.cynobex

import ai.cynobex.mobile.shared.OnLocalLoginSubmit
import ai.cynobex.mobile.shared.Screen
import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import ai.cynobex.mobile.shared.platform.createSecureStorage
import ai.cynobex.mobile.shared.viewmodels.AdaptersViewModel
import ai.cynobex.mobile.shared.viewmodels.BillingViewModel
import ai.cynobex.mobile.shared.viewmodels.InteractViewModel
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

class LoginTest {
    /**
     * JUnit injects a new temporary folder for each test; storage writes the access_token file
     * here.
     */
    @TempDir
    lateinit var appFolder: File

    /**
     * Holds every state holder the submit action writes, so the tests can read the outcome
     * afterwards.
     */
    private class Form(stub: TestStub, folder: File) {
        val client = CYNOBEXApiClient(stub.url)
        val loading = mutableStateOf(false)
        val status = mutableStateOf<String?>(null)
        val error = mutableStateOf<String?>(null)
        val token = mutableStateOf<String?>(null)
        val screen = mutableStateOf(Screen.Login)
        /**
         * Runs on `Dispatchers.Default`, so `submit` returns before login finishes and the tests
         * must wait.
         */
        val submit = OnLocalLoginSubmit(
            "LoginTest", CoroutineScope(Dispatchers.Default), loading, status, error, client, createSecureStorage(folder),
            BillingViewModel(client), AdaptersViewModel(client), InteractViewModel(client), token, screen,
        )
    }

    @Test
    fun `the right password lands on Interact with the token saved in the app folder`() = TestStub().use { stub ->
        val form = Form(stub, appFolder)
        form.submit("admin", "secret")
        awaitTrue(message = "Interact") { form.screen.value == Screen.Interact }
        // The file holds exactly the token now in memory.
        assertEquals(form.token.value, File(appFolder, "access_token").readText())
        assertNull(form.error.value)
        assertFalse(form.loading.value)
    }

    @Test
    fun `a wrong password shows the error and stays on Login`() = TestStub().use { stub ->
        val form = Form(stub, appFolder)
        form.submit("admin", "wrong")
        // Loading turning false marks the end of the attempt, since the screen never changes on
        // failure.
        awaitTrue(message = "login ends") { !form.loading.value }
        assertEquals("Login failed: Invalid username or password", form.error.value)
        assertEquals(Screen.Login, form.screen.value)
        assertNull(form.token.value)
        assertFalse(File(appFolder, "access_token").exists())
    }
}
