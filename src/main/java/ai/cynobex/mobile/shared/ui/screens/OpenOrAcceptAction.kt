/*
 * Works like OpenContactAction, but first clears the shared receipt state and then passes its
 * contact to the open-or-accept callback.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.models.federation.Contact
import ai.cynobex.mobile.shared.ui.primitives.Receipt
import androidx.compose.runtime.MutableState

internal class OpenOrAcceptAction(
    private val openOrAccept: (Contact) -> Unit,
    private val contact: Contact,
    private val receiptFor: MutableState<Receipt?>,
) : () -> Unit {
    override fun invoke() {
        receiptFor.value = null
        openOrAccept(contact)
    }
}
