package ai.cynobex.mobile.shared.models.chat

import ai.cynobex.mobile.shared.models.federation.InboxInvite
import ai.cynobex.mobile.shared.models.federation.InviteInbox

/**
 * ID prefix for pairwise (1-on-1) chat rooms.
 */
const val PAIR_ROOM_PREFIX = "chat:pair:v1:"

/**
 * Derive this side's [PairPhase] from the local state and whether the invite
 * was accepted here. `null`/`"open"` → open.
 * Falls back to [PairPhase.OPEN] when the state doesn't name a known phase.
 */
fun ChatCommunity.pairPhase(acceptedHere: Boolean = false): PairPhase = when {
    state == null -> PairPhase.OPEN
    // 2+ distinct member keys means the pair is already resolved.
    memberKeyIds.distinct().size >= 2 -> PairPhase.OPEN
    // Runs after the member check, so two distinct keys override any stored state. For example,
    // "invited" with keys [a, b] gives OPEN. Matches are exact and case-sensitive.
    state == "open" -> PairPhase.OPEN
    state == "invited" -> PairPhase.WAITING_FOR_THEM
    state == "accepted" -> PairPhase.JOINING
    // The only branch that reads acceptedHere.
    state == "awaiting_invitation" ->
        if (acceptedHere) PairPhase.JOINING else PairPhase.WAITING_FOR_THEIR_SIDE
    else -> PairPhase.OPEN
}

/**
 * Pending pairwise (1-on-1) room invites in the inbox — pair-room invites whose
 * group ID starts with [PAIR_ROOM_PREFIX].
 */
val InviteInbox.pairRooms: List<InboxInvite>
    get() = invites.filter { it.isPairRoom && it.groupId.startsWith(PAIR_ROOM_PREFIX) }
