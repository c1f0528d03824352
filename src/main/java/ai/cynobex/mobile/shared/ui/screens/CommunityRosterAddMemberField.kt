/*
 * Binds a single-line text field to the addKey state and writes each edit into it.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.ui.primitives.CynobexTextField

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

private class CommunityRosterAddMemberField(private val addKey: MutableState<String>, private val busy: State<Boolean>) {
  @Composable
  operator fun invoke() {
	  CynobexTextField(
	    label = "input_community_add_member",
	    value = addKey.value,
	    onValueChange = remember { { text: String -> addKey.value = text } },
	    enabled = !busy.value,
	    singleLine = true,
	  )
  }
}
