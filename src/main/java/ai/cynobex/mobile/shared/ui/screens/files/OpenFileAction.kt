/*
 * A callback that opens the captured drive entry through the files view model when invoked.
 */
package ai.cynobex.mobile.shared.ui.screens.files

import ai.cynobex.mobile.shared.models.drive.DriveEntry
import ai.cynobex.mobile.shared.viewmodels.FilesViewModel

private class OpenFileAction(
    private val viewModel: FilesViewModel,
    private val entry: DriveEntry,
) : () -> Unit {
    override fun invoke() {
        viewModel.openFile(entry)
    }
}
