package ai.cynobex.mobile.shared.backend

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Process-wide bridge between the installed [BackendSupervisor] and the UI
 * that needs to react to the backend's state.
 *
 * This object keeps a *long-lived* [StateFlow] of [BackendState] that mirrors
 * whichever supervisor is currently installed, so a collector can keep
 * observing the same flow when the supervisor is swapped. It also exposes a
 * [retry] shortcut that calls into the installed supervisor.
 */
object BackendStatus {

    private val _state = MutableStateFlow<BackendState?>(null)

    /**
     * Latest backend state, or null before a [BackendSupervisor] has been
     * installed via [install].
     */
    val state: StateFlow<BackendState?> = _state.asStateFlow()

    private var installed: BackendSupervisor? = null

    /** The collector mirroring [installed]; stopped when another is installed or on [reset]. */
    private var collector: Job? = null

    /**
     * Wire this object to the given supervisor. Installing the same instance
     * again does nothing; the supplied scope's lifetime controls the
     * subscription's lifetime, until another supervisor is installed or [reset] runs.
     */
    fun install(supervisor: BackendSupervisor, scope: CoroutineScope) {
        // Identity, not equality: without this check, reinstalling the same instance would start a
        // second collector on it.
        if (installed === supervisor) return
        installed = supervisor
        collector?.cancel()
        // Seed synchronously so readers see the new supervisor's state at once, before the
        // launched collector is dispatched.
        _state.value = supervisor.state.value
        collector = scope.launch {
            supervisor.state.collect { _state.value = it }
        }
    }

    /** Manual retry on the installed supervisor, if any. */
    fun retry() {
        installed?.retryNow()
    }

    /** Forgets the installed supervisor and clears the state. */
    fun reset() {
        // After this, installing the same supervisor again passes the identity check.
        installed = null
        collector?.cancel()
        collector = null
        _state.value = null
    }
}
