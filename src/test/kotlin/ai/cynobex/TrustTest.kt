/*
 * Tests the trust screen's verify handlers against an in-process agent stub; the handlers take the
 * shared mutable states as arguments. The fields start fresh for each test, since JUnit 5 makes a
 * new instance per test method. One test runs the verify click with a signed-in client and checks
 * the report, the log lines and the audit event. The other runs the retry action against a stopped
 * stub and checks the error path.
 */
package ai.cynobex

import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import ai.cynobex.mobile.shared.ui.screens.RetryVerifyAction
import ai.cynobex.mobile.shared.ui.screens.trustSecurityCardVerifyClick
import ai.cynobex.mobile.shared.viewmodels.VerifyStatusResponse
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class TrustTest {
    private val loading = mutableStateOf(false)
    private val error = mutableStateOf<String?>(null)
    private val logMessages = mutableStateOf(listOf<String>())
    private val showLogView = mutableStateOf(false)
    private val verifyStatus = mutableStateOf<VerifyStatusResponse?>(null)

    @Test
    fun `verify fetches the report, logs the steps and closes the log`() = TestStub().use { stub ->
        runBlocking {
            val client = stub.signedIn()
            // The handler launches its work in the runBlocking scope and returns at once, so
            // loading and the log view are still on here. runBlocking then waits for that work
            // before the checks below run.
            trustSecurityCardVerifyClick(this, loading, error, showLogView, logMessages, client, verifyStatus)()
            assertTrue(loading.value && showLogView.value)
        }
        val status = verifyStatus.value!!
        assertTrue(status.loaded)
        // Only the key check can pass in the stand-in, so level 1; the others say why not.
        assertEquals(1, status.maxLevel)
        assertTrue(status.checks.values.filter { !it.ok }.all { !it.failureReason.isNullOrBlank() })
        assertEquals("[verify] ✓ Attestation complete", logMessages.value.last())
        assertEquals(4, logMessages.value.size)
        assertFalse(loading.value || showLogView.value)
        assertNull(error.value)
        // The stub must have recorded the call as a verify.status event by the signed-in user.
        assertTrue(stub.state.events.any { it.type == "verify.status" && it.actor == "admin" })
    }

    @Test
    fun `a failed fetch shows the error and ends loading`() = TestStub().use { stub ->
        stub.close()
        runBlocking {
            RetryVerifyAction(this, loading, error, logMessages, CYNOBEXApiClient(stub.url), verifyStatus, showLogView)()
            // The launched work has not run yet inside runBlocking, so no error is set here. It
            // appears only after runBlocking has waited for that work.
            assertNull(error.value)
        }
        assertTrue(logMessages.value.last().startsWith("[verify] ✗ Error:"), logMessages.value.toString())
        assertTrue(!error.value.isNullOrBlank())
        assertFalse(loading.value)
        assertNull(verifyStatus.value)
    }
}
