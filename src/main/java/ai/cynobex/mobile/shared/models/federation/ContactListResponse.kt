/*
 * Holds a serializable contact list and total count; absent fields decode as empty and zero.
 */
package ai.cynobex.mobile.shared.models.federation

import kotlinx.serialization.Serializable

@Serializable
data class ContactListResponse(
    val contacts: List<Contact> = emptyList(),
    val total: Int = 0
)
