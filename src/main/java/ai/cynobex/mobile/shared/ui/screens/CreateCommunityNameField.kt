/*
 * Single-line text input bound to the caller's community name state; each keystroke replaces the
 * stored value, and editing stops while busy.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.ui.primitives.CynobexTextField

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
private fun CreateCommunityNameField(busy: Boolean, name: MutableState<String>) {
    CynobexTextField(
        testTag = "input_community_name",
        value = name.value,
        onValueChange = { name.value = it },
        enabled = !busy,
    )
}
