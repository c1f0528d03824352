/*
 * Shows a monospace text field that reads its value from the caller's agentIdHash state and writes
 * each change back to it.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.localization.localizedString
import ai.cynobex.mobile.shared.ui.primitives.CynobexTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Text field for the agent id hash whose node traces should be erased.
 */
class NodeTraceAgentIdInput(
    private val agentIdHash: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        // The setter lambda is remembered without keys. It keeps the state captured on first
        // composition, even if a later instance at this position holds different state.
        CynobexTextField(
            "input_erase_agent_id_hash",
            agentIdHash.value,
            remember { { v: String -> agentIdHash.value = v } },
            placeholder = localizedString("mobile.data_erase_agent_id_placeholder"),
            monospace = true,
        )
    }
}
