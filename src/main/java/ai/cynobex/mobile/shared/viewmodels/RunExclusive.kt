package ai.cynobex.mobile.shared.viewmodels

import kotlinx.coroutines.coroutineScope

/**
 * Run [block] as one in-flight action and always clear the busy flag on the way out.
 */
internal suspend fun FinalGenesisViewModel.exclusive(block: suspend () -> Unit) {
    coroutineScope {
        try {
            block()
        } finally {
            // Runs even on exception or cancellation, so busy never sticks.
            _busy.value = false
        }
    }
}
