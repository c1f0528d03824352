package ai.cynobex.mobile.shared.ui.screens

/**
 * Plane-visibility policy for settings: Agent-plane entries and
 * agent-scope sections render only when an agent is present.
 */
object SettingsPlanes {

    /** Whether Agent-plane options may render at all: no agent → absent. */
    fun showsAgentPlane(hasAgent: Boolean): Boolean = hasAgent

    /** Agent-scope ground-search sections render under the same rule. */
    fun showsGroundSearch(hasAgent: Boolean): Boolean = hasAgent
}
