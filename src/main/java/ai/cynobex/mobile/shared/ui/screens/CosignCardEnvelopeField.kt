/*
 * Renders a multiline text input for a cosign envelope, writing every edit straight into the
 * caller's state and blocking input while busy.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.ui.primitives.CynobexTextField

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
private fun CosignCardEnvelopeField(busy: Boolean, envelope: MutableState<String>) {
    CynobexTextField(
        testTag = "input_community_cosign_envelope",
        value = envelope.value,
        onValueChange = { envelope.value = it },
        enabled = !busy,
        multiline = true,
    )
}
