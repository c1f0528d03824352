package ai.cynobex.mobile.shared.models.selfreader

/**
 * Derive [OwnerAuthority] from a fetched standing. Delegations with a blank id
 * are dropped; a missing list with an error message is [OwnerAuthority.Unreadable].
 */
fun SelfStandingResponse.ownerAuthority(): OwnerAuthority {
    // A list holding only blank ids filters to empty, so it reads as NoneHeld rather than
    // Supplied.
    val delegations = ownerDelegations?.filter { it.delegationId.isNotBlank() }
    // The error text is used only when the list is null; a present list, even an empty one, wins
    // over any error.
    if (delegations == null && !ownerDelegationsError.isNullOrBlank()) {
        return OwnerAuthority.Unreadable(ownerDelegationsError)
    }
    return when {
        delegations == null -> OwnerAuthority.NotSupplied()
        delegations.isEmpty() -> OwnerAuthority.NoneHeld
        else -> OwnerAuthority.Supplied(delegations)
    }
}

/** Derive [OwnerAuthority] from a fetched standing OUTCOME — a failed fetch is itself a cause. */
fun SelfStandingOutcome.ownerAuthority(): OwnerAuthority = when (this) {
    is SelfStandingOutcome.Read -> response.ownerAuthority()
    is SelfStandingOutcome.Refused -> OwnerAuthority.NotSupplied("HTTP $httpStatus")
    is SelfStandingOutcome.Unreachable -> OwnerAuthority.NotSupplied(detail)
}

/**
 * Resolve the delegation_id the owner act should authorize.
 *
 * - [OwnerAuthority.Supplied]: the picked delegation, or the first one when the
 *   pick is out of range.
 * - [OwnerAuthority.NoneHeld]: null.
 * - otherwise (not-supplied / unreadable): the trimmed typed id, or null when
 *   it is blank.
 */
fun OwnerAuthority.delegationForAct(pickedIndex: Int, typed: String): String? = when (this) {
    is OwnerAuthority.Supplied -> (delegations.getOrNull(pickedIndex) ?: delegations.first()).delegationId
    // With no delegations held, the typed id is ignored and the result is null whatever was
    // entered.
    OwnerAuthority.NoneHeld -> null
    else -> typed.trim().takeIf { it.isNotBlank() }
}
