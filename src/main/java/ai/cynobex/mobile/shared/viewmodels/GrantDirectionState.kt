package ai.cynobex.mobile.shared.viewmodels

/** Outcome of the direction-grant step. */
enum class GrantDirectionState { IDLE, IN_PROGRESS, GRANTED, FAILED }
