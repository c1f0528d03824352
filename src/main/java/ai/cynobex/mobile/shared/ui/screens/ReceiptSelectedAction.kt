/*
 * Callable that stores the receipt it is given in shared state, replacing any receipt already
 * selected.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.ui.primitives.Receipt
import androidx.compose.runtime.MutableState

internal class ReceiptSelectedAction(
    private val receiptFor: MutableState<Receipt?>,
) : (Receipt) -> Unit {
    override fun invoke(receipt: Receipt) {
        receiptFor.value = receipt
    }
}
