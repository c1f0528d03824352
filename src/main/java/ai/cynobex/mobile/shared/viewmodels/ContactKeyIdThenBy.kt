/*
 * Wraps another contact comparator and breaks its ties by keyId in ascending order, so these
 * classes can be chained into one ordering.
 */
package ai.cynobex.mobile.shared.viewmodels

import ai.cynobex.mobile.shared.models.federation.Contact

import kotlin.comparisons.compareValues

private class ContactKeyIdThenBy(private val previous: Comparator<Contact>) : Comparator<Contact> {
    override fun compare(a: Contact, b: Contact): Int {
        val r = previous.compare(a, b)
        // This runs only when the previous comparator returns 0, and a null keyId sorts first.
        return if (r != 0) r else compareValues(a.keyId, b.keyId)
    }
}
