package ai.cynobex.mobile.shared.viewmodels

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** A screen's polling: [start] runs [load] at once and then every [periodMs] until [stop]. */
class Poller(private val scope: CoroutineScope, private val periodMs: Long, private val load: suspend () -> Unit) {
    private var job: Job? = null

    fun start() {
        job?.cancel()
        job = scope.launch {
            while (isActive) {
                load()
                delay(periodMs)
            }
        }
    }

    fun stop() {
        job?.cancel()
        job = null
    }
}
