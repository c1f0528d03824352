/*
 * Text input for the quorum count, kept in the caller's state as a digit-only string.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.ui.primitives.CynobexTextField

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
private fun CreateCommunityQuorumField(busy: Boolean, quorumM: MutableState<String>) {
    CynobexTextField(
        testTag = "input_community_quorum_m",
        value = quorumM.value,
        // Keep only digits
        onValueChange = { quorumM.value = it.filter { c -> c.isDigit() } },
        enabled = !busy,
    )
}
