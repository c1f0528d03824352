/*
 * Callable that, when invoked, first clears the shared receipt state and then stores its contact
 * as the one awaiting removal confirmation.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.models.federation.Contact
import ai.cynobex.mobile.shared.ui.primitives.Receipt
import androidx.compose.runtime.MutableState

internal class ConfirmRemoveAction(
    private val contact: Contact,
    private val receiptFor: MutableState<Receipt?>,
    private val confirmRemove: MutableState<Contact?>,
) : () -> Unit {
    override fun invoke() {
        receiptFor.value = null
        confirmRemove.value = contact
    }
}
