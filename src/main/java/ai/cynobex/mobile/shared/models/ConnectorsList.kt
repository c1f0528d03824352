/*
 * Represents the connectors list read as one of four states, so a `when` can cover every case
 * without an else branch.
 */
package ai.cynobex.mobile.shared.models

import ai.cynobex.mobile.shared.ui.screens.ReadFailure

/**
 * Screen state for the connectors list read.
 */
sealed interface ConnectorsList {
    data object Loading : ConnectorsList

    /**
     * Carries the fetched rows.
     */
    data class Ready(val connectors: List<ConnectorDto>) : ConnectorsList

    data class Failed(val failure: ReadFailure) : ConnectorsList

    data object AdminOnly : ConnectorsList
}
