/*
 * Callable that binds one contact to an open-or-accept callback, so it can serve as a no-argument
 * click handler.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.models.federation.Contact

internal class OpenContactAction(
    private val openOrAccept: (Contact) -> Unit,
    private val contact: Contact,
) : () -> Unit {
    override fun invoke() {
        openOrAccept(contact)
    }
}
