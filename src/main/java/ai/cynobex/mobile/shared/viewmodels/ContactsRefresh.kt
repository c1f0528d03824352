package ai.cynobex.mobile.shared.viewmodels

import ai.cynobex.mobile.shared.api.NodeRefusal
import ai.cynobex.mobile.shared.platform.PlatformLogger

/** One `/v1/contacts` read, published ONLY if the node it asked is still the one
 *  we point at. Without the epoch check a slower read from a node we have since
 *  left could arrive last and clobber _allContacts with that node's rows, so
 *  staleness is attributed at apply. */
private suspend fun ContactsViewModel.refreshContacts(epoch: Long, url: String) {
    // Only the epoch is checked here; no read has happened yet, so the url cannot have gone stale.
    if (epoch != sessionEpoch) return // superseded before we even asked — dial nothing.
    _loading.value = true
    try {
        val resp = readContacts()
        // Re-check AFTER the suspend: the read was real (one GET), but applying
        // it would write another node's roster into this ViewModel's state.
        if (!current(epoch, url)) {
            PlatformLogger.i(tag, "[refreshContacts] node changed during the read; not publishing $url's list")
            return
        }
        _routeUnsupported.value = false
        _allContacts.value = ContactsViewModel.sortedContacts(resp.contacts)
        // Set only after a successful publish, so it always names the node the current list came
        // from.
        listNodeUrl = url
        applySearch()
        // Pair invites are read after the list, under the same epoch and url.
        refreshPairInvites(epoch, url)
    } catch (e: NodeRefusal) {
        // NodeRefusal is matched BEFORE the generic catch. A bare 404 without a
        // reason id is the only case that means "this node is just older than
        // /v1/contacts".
        if (!current(epoch, url)) return // a failure against a node we have left is someone else's problem
        if (e.statusCode == 404 && e.reasonId == null) {
            // Clearing the error makes an older node show as unsupported rather than as a failure.
            _routeUnsupported.value = true
            _error.value = null
            PlatformLogger.i(tag, "[listContacts] node predates /v1/contacts (bare 404)")
        } else {
            // Prefer the node's detail text; the error is null only when both detail and reasonId
            // are missing.
            _error.value = e.detail ?: e.reasonId
            PlatformLogger.w(tag, "[listContacts] refused reason_id=${e.reasonId ?: "<none>"} status=${e.statusCode}")
        }
    } catch (e: Exception) {
        if (!current(epoch, url)) return
        // Fall back to the exception's class name when it has no message.
        _error.value = e.message ?: e::class.simpleName
        PlatformLogger.e(tag, "[listContacts] ${e.message}", e)
    } finally {
        // A superseded call must not flip loading or loaded, because those flags now belong to the
        // newer session's read.
        if (current(epoch, url)) {
            _loading.value = false
            _contactsLoaded.value = true
        }
    }
}
