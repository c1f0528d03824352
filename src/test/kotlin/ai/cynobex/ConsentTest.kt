/*
 * Runs the Consent screen as the program builds it against a stub, with one helper that waits for
 * the first load and then runs the test body. Each test clicks a button and waits for a status
 * text to change, which shows the view model's round trip to the stub and the new state rendered
 * back.
 */
package ai.cynobex

import ai.cynobex.mobile.shared.CYNOBEXAppConsentContent
import ai.cynobex.mobile.shared.Screen
import ai.cynobex.mobile.shared.viewmodels.ConsentViewModel
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.v2.runComposeUiTest
import org.junit.jupiter.api.Test

/** The Consent screen as the program wires it, against the stub. */
@OptIn(ExperimentalTestApi::class)
class ConsentTest {
    /**
     * The body starts only after the stream text says no consent is recorded and the anonymous
     * button exists, so clicks never land on a screen that is still loading.
     */
    private fun consentScreen(test: ComposeUiTest.() -> Unit) = TestStub().use { stub ->
        val viewModel = ConsentViewModel(stub.signedIn())
        runComposeUiTest {
            setContent { CYNOBEXAppConsentContent(viewModel, "Test", mutableStateOf(Screen.Consent))(PaddingValues()) }
            waitUntil(timeoutMillis = 10_000) { shows("text_consent_stream", "No consent recorded") && shows("btn_stream_anonymous") }
            test()
        }
    }

    /**
     * Text matches as a substring, so "Current stream: anonymous" is found inside a longer line.
     */
    private fun ComposeUiTest.shows(tag: String, text: String? = null) =
        onAllNodes(hasTestTag(tag).let { if (text == null) it else it and hasText(text, substring = true) }).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun `switching stream shows the new stream`() = consentScreen {
        onNodeWithTag("btn_stream_anonymous").performClick()
        waitUntil(timeoutMillis = 10_000) { shows("text_consent_stream", "Current stream: anonymous") }
    }

    @Test
    fun `requesting partnership shows it pending`() = consentScreen {
        onNodeWithTag("btn_request_partnership").performClick()
        waitUntil(timeoutMillis = 10_000) { shows("text_partnership_status", "Partnership: pending") }
        // Requesting a partnership also moves the stream to temporary, and both texts are waited
        // for separately.
        waitUntil(timeoutMillis = 10_000) { shows("text_consent_stream", "Current stream: temporary") }
    }
}
