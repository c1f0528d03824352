package ai.cynobex.mobile.shared.viewmodels

import ai.cynobex.mobile.shared.models.ImportedSkillData
import ai.cynobex.mobile.shared.ui.screens.ReadFailure

/**
 * Read state of the imported skills list: still loading, loaded with the
 * skills this node has imported, or failed with the read failure.
 */
sealed interface ImportedSkillsState {
    data object Loading : ImportedSkillsState

    /**
     * An empty list still counts as a successful read, distinct from Failed.
     */
    data class Loaded(val skills: List<ImportedSkillData>) : ImportedSkillsState

    /** The read failed; carries the failure as reported. */
    data class Failed(val failure: ReadFailure) : ImportedSkillsState
}
