/*
 * Multiline text input for a pending change's signature, writing each edit into the caller's state
 * and disabling editing while busy.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.ui.primitives.CynobexTextField

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
private fun PendingChangeSignatureField(busy: Boolean, sigText: MutableState<String>) {
    CynobexTextField(
        testTag = "input_community_pending_signature",
        value = sigText.value,
        onValueChange = { sigText.value = it },
        enabled = !busy,
        multiline = true,
    )
}
