/*
 * A no-argument callback that dismisses the shown receipt and then opens the custody view for the
 * captured drive entry.
 */
package ai.cynobex.mobile.shared.ui.screens.files

import ai.cynobex.mobile.shared.models.drive.DriveEntry
import ai.cynobex.mobile.shared.ui.primitives.Receipt
import ai.cynobex.mobile.shared.viewmodels.FileCustodyViewModel
import androidx.compose.runtime.MutableState

private class DismissReceiptAndOpenCustody(
    private val custody: FileCustodyViewModel,
    private val entry: DriveEntry,
    private val receiptFor: MutableState<Receipt?>,
) : () -> Unit {
    override fun invoke() {
        receiptFor.value = null
        // This runs only after the receipt state has been cleared above.
        custody.open(entry.custodyTargetOf())
    }
}
