package ai.cynobex.mobile.shared.viewmodels

import ai.cynobex.mobile.shared.models.federation.RemoveContactResponse

/** Map a destructive-call's [RemoveContactResponse] to the screen-facing terminal
 *  state — `complete` IS the branch. */
fun contactRemovalOf(resp: RemoveContactResponse): ContactRemoval = if (resp.complete) {
    ContactRemoval.Removed(revokedKeyId = resp.keyId, withdrawnGrants = resp.withdrawn.size)
} else {
    // The withdrawn list shrinks to its count; only this branch carries remainingGrants.
    ContactRemoval.StillActive(
        revokedKeyId = resp.keyId,
        withdrawnGrants = resp.withdrawn.size,
        keptGrants = resp.remainingGrants,
    )
}
