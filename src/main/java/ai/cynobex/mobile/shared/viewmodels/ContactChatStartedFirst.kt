/*
 * Orders contacts by chatStarted from highest to lowest by swapping the arguments passed to
 * compareValues.
 */
package ai.cynobex.mobile.shared.viewmodels

import ai.cynobex.mobile.shared.models.federation.Contact

import kotlin.comparisons.compareValues

private class ContactChatStartedFirst : Comparator<Contact> {
    override fun compare(a: Contact, b: Contact): Int =
        compareValues(b.chatStarted, a.chatStarted)
}
