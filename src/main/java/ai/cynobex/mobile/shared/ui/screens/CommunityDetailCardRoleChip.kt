/*
 * Renders a choice chip whose click writes this member's key id into the shared roleFor state and
 * copies the member's current role into the shared roleText state.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.models.federation.CommunityRoomMember
import ai.cynobex.mobile.shared.ui.primitives.Chip
import ai.cynobex.mobile.shared.ui.primitives.ChipKind
import ai.cynobex.mobile.shared.ui.primitives.ChipSpec

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

private class CommunityDetailCardRoleChip(private val roleFor: MutableState<String?>, private val member: CommunityRoomMember, private val roleText: MutableState<String>) {
  @Composable
  operator fun invoke() {
    // Opens role editing for this member, prefilled with the current role.
    	  val roleWord = s("community_role_change")
	  val roleChipTag = CommunityTags.roleEdit(member.keyId)
	  // The lambda is keyed on both states and the member, so it is rebuilt only when one of them
	  // changes, not on every recomposition.
	  val openEdit =
	    remember(roleFor, member, roleText) {
	      {
	        roleFor.value = member.keyId
	        roleText.value = member.role
	      }
	    }
	  Chip(ChipSpec(label = roleWord, tag = roleChipTag, kind = ChipKind.CHOICE, onClick = openEdit))
  }
}
