/*
 * A no-argument callback that clears the shared receipt state and then asks the files view model
 * to open the captured entry.
 */
package ai.cynobex.mobile.shared.ui.screens.files

import ai.cynobex.mobile.shared.models.drive.DriveEntry
import ai.cynobex.mobile.shared.ui.primitives.Receipt
import ai.cynobex.mobile.shared.viewmodels.FilesViewModel
import androidx.compose.runtime.MutableState

private class DismissReceiptAndOpenFile(
    private val viewModel: FilesViewModel,
    private val entry: DriveEntry,
    private val receiptFor: MutableState<Receipt?>,
) : () -> Unit {
    override fun invoke() {
        receiptFor.value = null
        // The file opens only after the receipt has been cleared.
        viewModel.openFile(entry)
    }
}
