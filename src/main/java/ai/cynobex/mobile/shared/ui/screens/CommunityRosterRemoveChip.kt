/*
 * Renders a danger-toned choice chip whose click stores the room and member as a pair in the
 * shared pendingRemove state. The chip itself removes nothing.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.models.federation.CommunityRoom
import ai.cynobex.mobile.shared.models.federation.CommunityRoomMember
import ai.cynobex.mobile.shared.ui.primitives.Chip
import ai.cynobex.mobile.shared.ui.primitives.ChipKind
import ai.cynobex.mobile.shared.ui.primitives.ChipSpec
import ai.cynobex.mobile.shared.ui.theme.Tone

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

private class CommunityRosterRemoveChip(private val room: CommunityRoom, private val member: CommunityRoomMember, private val pendingRemove: MutableState<Pair<CommunityRoom, CommunityRoomMember>?>) {
  @Composable
  operator fun invoke() {
    // Stages the room/member pair as pending removal.
    	  val removeWord = s("community_member_remove")
	  val removeTag = CommunityTags.memberRemove(room.communityId, member.keyId)
	  val remove =
	    remember(room, member) {
	      { pendingRemove.value = room to member }
	    }
	  Chip(
	    ChipSpec(
	      label = removeWord,
            tag = removeTag,
	      kind = ChipKind.CHOICE,
	      tone = Tone.DANGER,
	      onClick = remove,
	    )
	  )
  }
}
