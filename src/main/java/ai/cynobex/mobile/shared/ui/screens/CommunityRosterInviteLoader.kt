/*
 * Suspends on the view model's loadInvites for this room's community id and does not handle its
 * result or failures.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.models.federation.CommunityRoom
import ai.cynobex.mobile.shared.viewmodels.CommunitiesViewModel

private class CommunityRosterInviteLoader(private val room: CommunityRoom, private val viewModel: CommunitiesViewModel) {
  suspend operator fun invoke() {
    viewModel.loadInvites(room.communityId)
	  }
}
