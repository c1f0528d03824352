package ai.cynobex.mobile.shared.viewmodels

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A screen's error line: the error of a failed [load] shows until a load succeeds; the error of a
 * failed [act] stays until [clear].
 */
class ScreenError {
    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()
    private var fromLoad = false

    fun clear() {
        _error.value = null
    }

    suspend fun load(block: suspend () -> Unit) {
        if (run(fromLoad = true, block) && fromLoad) clear()
    }

    suspend fun act(block: suspend () -> Unit) {
        run(fromLoad = false, block)
    }

    /** Runs [block]; false, with its error shown, when it failed. */
    private suspend fun run(fromLoad: Boolean, block: suspend () -> Unit): Boolean =
        try {
            block()
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            this.fromLoad = fromLoad
            _error.value = e.message ?: e.toString()
            false
        }
}
