/*
 * Callable that stores its contact in a shared state slot, marking that contact as awaiting accept
 * confirmation.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.models.federation.Contact
import androidx.compose.runtime.MutableState

internal class ConfirmAcceptAction(
    private val contact: Contact,
    private val confirmAccept: MutableState<Contact?>,
) : () -> Unit {
    override fun invoke() {
        confirmAccept.value = contact
    }
}
