package ai.cynobex.mobile.shared.viewmodels

/** Household events that get a notice. */
enum class HouseholdNotice {
    /**
     * New constants must be handled by every exhaustive when over this enum.
     */
    CREATED,
    ADDED,
    REMOVED,
    ROLE_CHANGED,
    LEFT,
    DISSOLVED,
    PROPOSED,
    SIGNED,
    APPLIED,
    INVITED,
    WITHDRAWN,
}
