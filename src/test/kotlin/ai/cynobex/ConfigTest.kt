/*
 * Runs the Config screen exactly as the program builds it, against a stub seeded with
 * configuration entries. `configScreen` creates the stub and view model, renders the content and
 * waits until the Llm section button exists before the test body runs. The stub is closed when the
 * body returns. Tests act through test tags and then wait for either the UI or the stub's entries
 * to reflect the change. Config tags are built from the section name or the full key, such as
 * btn_config_edit_llm.model.
 */
package ai.cynobex

import ai.cynobex.mobile.shared.CYNOBEXAppConfigContent
import ai.cynobex.mobile.shared.Screen
import ai.cynobex.mobile.shared.viewmodels.ConfigViewModel
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.v2.runComposeUiTest
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** The Config screen as the program wires it, against the stub. */
@OptIn(ExperimentalTestApi::class)
class ConfigTest {
    /**
     * The body gets the stub so it can read or change the server's entries behind the UI.
     */
    private fun configScreen(test: ComposeUiTest.(TestStub) -> Unit) = TestStub().use { stub ->
        val viewModel = ConfigViewModel(stub.signedIn())
        runComposeUiTest {
            // The content call returns a function of the screen padding, which is invoked here
            // with empty padding.
            setContent { CYNOBEXAppConfigContent(viewModel, "Test", mutableStateOf(Screen.Config))(PaddingValues()) }
            waitUntil(timeoutMillis = 10_000) { exists("btn_config_section_Llm") }
            test(stub)
        }
    }

    /**
     * Uses `onAllNodes`, so a missing tag yields false instead of throwing. When text is given it
     * must match exactly, unlike the substring match in ConsentTest.
     */
    private fun ComposeUiTest.exists(tag: String, text: String? = null) =
        onAllNodes(hasTestTag(tag).let { if (text == null) it else it and hasText(text) }).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun `sections expand and collapse`() = configScreen {
        // Sections start collapsed, so no value rows show before the click.
        assertFalse(exists("text_config_value_llm.model"))
        onNodeWithTag("btn_config_section_Llm").performClick()
        // The stub's seeded value for llm.model is "local-small".
        onNodeWithTag("text_config_value_llm.model").assertTextEquals("local-small")
        onNodeWithTag("btn_config_section_Llm").performClick()
        // Collapsing is waited for instead of asserted at once.
        waitUntil(timeoutMillis = 10_000) { !exists("text_config_value_llm.model") }
    }

    @Test
    fun `category and search narrow the list`() = configScreen {
        // The Limits chip alone hides the Llm section.
        onNodeWithTag("chip_config_limits").performClick()
        waitUntil(timeoutMillis = 10_000) { !exists("btn_config_section_Llm") }
        assertTrue(exists("btn_config_section_Limits"))
        // The view goes back to all categories first; otherwise the search would run inside Limits
        // only.
        onNodeWithTag("chip_config_all").performClick()
        onNodeWithTag("input_config_search").performTextInput("temperature")
        // "temperature" keeps Llm, which holds llm.temperature, and drops the Agent section.
        waitUntil(timeoutMillis = 10_000) { !exists("btn_config_section_Agent") }
        assertTrue(exists("btn_config_section_Llm"))
        // `performTextInput` appends, so the old search text is cleared first.
        onNodeWithTag("input_config_search").performTextClearance()
        onNodeWithTag("input_config_search").performTextInput("nothing-like-this")
        onNodeWithText("No configs match your filter").assertExists()
    }

    @Test
    fun `an edited value is what the list shows after`() = configScreen { stub ->
        onNodeWithTag("btn_config_section_Llm").performClick()
        onNodeWithTag("btn_config_edit_llm.model").performClick()
        onNodeWithTag("input_config_value").performTextClearance()
        onNodeWithTag("input_config_value").performTextInput("big-model")
        onNodeWithTag("btn_config_save").performClick()
        // The stored value is a JSON element, so a string prints with its quotes.
        waitUntil(timeoutMillis = 10_000) { stub.state.config.entries["llm.model"]?.value.toString() == "\"big-model\"" }
        waitUntil(timeoutMillis = 10_000) { exists("text_config_value_llm.model", "big-model") }
    }

    @Test
    fun `delete after confirming removes the key`() = configScreen { stub ->
        onNodeWithTag("btn_config_section_Llm").performClick()
        onNodeWithTag("btn_config_delete_llm.temperature").performClick()
        // Deleting needs a confirmation; the first click only opens it.
        onNodeWithTag("btn_config_confirm_delete").performClick()
        waitUntil(timeoutMillis = 10_000) { !exists("text_config_value_llm.temperature") }
        assertFalse("llm.temperature" in stub.state.config.entries)
    }

    @Test
    fun `deleting a key the agent no longer has shows its error`() = configScreen { stub ->
        onNodeWithTag("btn_config_section_Limits").performClick()
        // The key goes from the stub while the screen still lists it, so the delete reaches the
        // server for a key it no longer has.
        stub.state.config.entries.remove("limits.max_tokens") // as another administrator would
        onNodeWithTag("btn_config_delete_limits.max_tokens").performClick()
        onNodeWithTag("btn_config_confirm_delete").performClick()
        waitUntil(timeoutMillis = 10_000) { exists("text_config_error") }
        onNodeWithTag("text_config_error").assertTextEquals("Configuration key 'limits.max_tokens' not found")
        // The failed delete removed nothing more: the count is the seed less the one key removed
        // above.
        assertEquals(7, stub.state.config.entries.size)
    }
}
