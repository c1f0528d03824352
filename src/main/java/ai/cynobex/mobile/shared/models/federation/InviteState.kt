/*
 * Holds six lowercase string keys, one per invite state, as compile-time `const val` values.
 */
package ai.cynobex.mobile.shared.models.federation

/**
 * Invite state key constants.
 */
object InviteState {
    const val PENDING = "pending"
    const val ACCEPTED = "accepted"
    const val JOINED = "joined"
    const val DECLINED = "declined"
    const val EXPIRED = "expired"
    const val WITHDRAWN = "withdrawn"
}
