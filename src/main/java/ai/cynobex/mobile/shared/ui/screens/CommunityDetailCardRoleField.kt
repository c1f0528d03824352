/*
 * Binds a text field to the shared roleText state and disables it while busy is true.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.ui.primitives.CynobexTextField

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

private class CommunityDetailCardRoleField(private val roleText: MutableState<String>, private val busy: Boolean) {
  @Composable
  operator fun invoke() {
	  CynobexTextField(
	    label = "input_community_role",
	    value = roleText.value,
	    onValueChange = remember(roleText) { { text: String -> roleText.value = text } },
	    enabled = !busy,
	  )
  }
}
