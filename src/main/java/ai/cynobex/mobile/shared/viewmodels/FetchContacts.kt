package ai.cynobex.mobile.shared.viewmodels

import ai.cynobex.mobile.shared.api.ContactsApi
import ai.cynobex.mobile.shared.models.federation.ContactListResponse

/** One read of this node's contact list. */
private suspend fun fetchContacts(
    api: ContactsApi,
    nodeUrl: () -> String,
): ContactListResponse = api.listContacts(nodeUrl())
