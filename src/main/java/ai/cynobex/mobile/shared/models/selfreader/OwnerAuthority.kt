package ai.cynobex.mobile.shared.models.selfreader

/**
 * The steward's owner-authority standing, carried as a 4-state union.
 *
 * The four states are kept distinct and never conflated:
 *  - [NoneHeld]     — the steward holds no owner-binding delegation.
 *  - [Supplied]     — the steward holds one or more owner-binding delegations.
 *  - [Unreadable]   — standing could not be read; carries the detail of why.
 *  - [NotSupplied]  — standing was not supplied; carries an optional detail.
 */
sealed interface OwnerAuthority {
    /** The steward holds these owner-binding delegations. */
    data class Supplied(val delegations: List<OwnerDelegationDto>) : OwnerAuthority

    /** The steward holds no owner-binding delegation. */
    data object NoneHeld : OwnerAuthority

    /** Owner-authority standing could not be read. Never collapsed to [NoneHeld]. */
    data class Unreadable(val detail: String) : OwnerAuthority

    /** Owner-authority standing was not supplied; it is unknown, not [NoneHeld]. */
    data class NotSupplied(val detail: String? = null) : OwnerAuthority

    /** True when standing is [Unreadable] or [NotSupplied]; false for
     *  [Supplied] and [NoneHeld]. */
    val needsTypedId: Boolean
        get() = this is Unreadable || this is NotSupplied
}
