/*
 * A receipt callback that stores the given receipt in the shared state, replacing any receipt that
 * was there.
 */
package ai.cynobex.mobile.shared.ui.screens.files

import ai.cynobex.mobile.shared.ui.primitives.Receipt
import androidx.compose.runtime.MutableState

private class ReceiptSetter(
    private val receiptFor: MutableState<Receipt?>,
) : (Receipt) -> Unit {
    override fun invoke(receipt: Receipt) {
        receiptFor.value = receipt
    }
}
