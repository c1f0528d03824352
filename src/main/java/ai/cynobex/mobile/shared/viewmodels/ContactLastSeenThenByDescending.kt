/*
 * Wraps another contact comparator and breaks its ties by lastSeen, newest first, comparing epoch
 * milliseconds.
 */
package ai.cynobex.mobile.shared.viewmodels

import ai.cynobex.mobile.shared.models.federation.Contact

import kotlin.comparisons.compareValues

private class ContactLastSeenThenByDescending(private val previous: Comparator<Contact>) : Comparator<Contact> {
    override fun compare(a: Contact, b: Contact): Int {
        val r = previous.compare(a, b)
        // A missing lastSeen counts as 0, so the contact sorts after any contact last seen after
        // the epoch.
        return if (r != 0) r else compareValues(
            b.lastSeen?.toEpochMilliseconds() ?: 0L,
            a.lastSeen?.toEpochMilliseconds() ?: 0L,
        )
    }
}
