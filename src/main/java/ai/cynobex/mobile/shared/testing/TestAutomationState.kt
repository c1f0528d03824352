package ai.cynobex.mobile.shared.testing

/**
 * State holder for test automation server.
 */
object TestAutomationState {
    /**
     * Delegate that the server uses for all queries and actions.
     */
    var delegate: TestAutomationDelegate? = null
}
