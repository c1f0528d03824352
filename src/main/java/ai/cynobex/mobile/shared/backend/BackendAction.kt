package ai.cynobex.mobile.shared.backend

/**
 * What the notice suggests the user do next.
 */
sealed interface BackendAction {
    /** No user action required. */
    data object None : BackendAction

    /** Wait briefly. */
    data object Waiting : BackendAction

    /** Retry reviving the backend. */
    data object Retry : BackendAction

    /** Check the device/node connection. */
    data object CheckNetwork : BackendAction

    /** Choose a different node. */
    data object ChooseNode : BackendAction
}
