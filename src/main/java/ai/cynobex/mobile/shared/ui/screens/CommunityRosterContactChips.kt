/*
 * Emits one choice chip per candidate contact inside a flow row. Each chip is labelled by looking
 * its key id up in the full contacts list. Tapping a chip writes that key id into addKey. A chip
 * shows as selected when its key id equals addKey.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.models.federation.Contact
import ai.cynobex.mobile.shared.ui.primitives.Chip
import ai.cynobex.mobile.shared.ui.primitives.ChipKind
import ai.cynobex.mobile.shared.ui.primitives.ChipSpec

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

private class CommunityRosterContactChips(private val candidates: List<Contact>, private val contacts: State<List<Contact>>, private val addKey: MutableState<String>) {
  @Composable
  operator fun FlowRowScope.invoke() {
  for (contact in candidates) {
    	      // Reading contacts.value here makes the labels follow changes to the contacts list.
    	      val label = nameOf(contact.keyId, contacts.value)
	      val tag = CommunityTags.addContact(contact.keyId)
	      // Selection is a plain string match, so any write of a matching key id into addKey marks
	      // this chip.
	      val selected = addKey.value == contact.keyId
	      Chip(
	        ChipSpec(
	          label = label,
                tag = tag,
	          kind = ChipKind.CHOICE,
	          isSelected = selected,
	          onClick = remember(contact) { { addKey.value = contact.keyId } },
	        )
	      )
  }
  }
}
