/*
 * Shows a text field that reads the erasure reason from the caller's state and writes each change
 * back to it.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.localization.localizedString
import ai.cynobex.mobile.shared.ui.primitives.CynobexTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Text field for the reason given with a node trace erasure request.
 */
class NodeTraceReasonInput(
    private val reason: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        // No monospace or singleLine argument is passed, so the field uses the primitive's
        // defaults for both. Like the setter, it is remembered without keys.
        CynobexTextField(
            "input_erase_reason",
            reason.value,
            remember { { v: String -> reason.value = v } },
            placeholder = localizedString("mobile.data_erase_reason_placeholder"),
        )
    }
}
