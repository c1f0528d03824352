package ai.cynobex.mobile.shared.api

import ai.cynobex.mobile.shared.models.federation.InviteAnswer
import ai.cynobex.mobile.shared.models.federation.InviteInbox

/**
 * The caller's own pending invites: list them, accept or decline one.
 * Accept and decline both return an [InviteAnswer].
 */
interface MembershipInvitesApi {

    /** List the caller's pending invites. */
    suspend fun myInvites(): InviteInbox

    /** Accept a pending invite by proposal id. */
    suspend fun accept(proposalId: String): InviteAnswer

    /** Decline a pending invite by proposal id. */
    suspend fun decline(proposalId: String): InviteAnswer
}
