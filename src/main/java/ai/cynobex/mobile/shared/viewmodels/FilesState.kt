package ai.cynobex.mobile.shared.viewmodels

import ai.cynobex.mobile.shared.api.NodeRefusal

/**
 * Rendered state of the Files screen.
 */
sealed interface FilesState {
    /**
     * Listing is still in flight, so no groups are known yet.
     */
    data object Loading : FilesState
    /** Files, grouped. */
    data class Listed(val groups: List<FileGroup>) : FilesState
    /** The node returned no files. */
    data object Empty : FilesState
    /** No active room to list files for. */
    data object NoRoom : FilesState
    /** The node predates the files route. Distinct from Failed: nothing is broken. */
    data object NodeTooOld : FilesState
    /** The node refused to show the files. */
    data class Refused(val refusal: NodeRefusal) : FilesState
    /**
     * Something actually went wrong, unlike NodeTooOld or Refused, and the message describes it.
     */
    data class Failed(val message: String) : FilesState
}
