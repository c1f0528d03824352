/*
 * Callable that writes its contact into a shared state slot, marking that contact as pending
 * decline confirmation.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.models.federation.Contact
import androidx.compose.runtime.MutableState

internal class ConfirmDeclineAction(
    private val contact: Contact,
    private val confirmDecline: MutableState<Contact?>,
) : () -> Unit {
    override fun invoke() {
        confirmDecline.value = contact
    }
}
