package ai.cynobex.mobile.shared.testing

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** What the running app tells the test server: the screen it shows, and a way to switch screens by name. */
interface TestAutomationDelegate {
    val currentScreen: String
    fun navigateTo(screen: String)
}

/**
 * State holder for test automation server.
 */
object TestAutomationState {
    /**
     * Delegate that the server uses for all queries and actions.
     */
    @Volatile
    var delegate: TestAutomationDelegate? = null

    /** Client facts /state reports; the desktop program sets none of them. */
    @Volatile var clientMode: String? = null
    @Volatile var nodeUrl: String? = null
    @Volatile var circle: String? = null
    @Volatile var tab: String? = null

    private class Scrollable(val token: Int, val name: String?, var max: Int = 0)

    private val scrollables = mutableListOf<Scrollable>()
    private var nextToken = 0
    private val pendingScroll = MutableStateFlow<ScrollRequest?>(null)
    private val outcome = MutableStateFlow<ScrollOutcome?>(null)

    /** The scroll request waiting for its container; null when none is. */
    val scrollRequests: StateFlow<ScrollRequest?> = pendingScroll

    /** The outcome of the last served scroll request. */
    val scrollOutcome: StateFlow<ScrollOutcome?> = outcome

    fun registerScrollable(name: String?): Int = synchronized(scrollables) {
        Scrollable(++nextToken, name).also { scrollables += it }.token
    }

    fun unregisterScrollable(token: Int) = synchronized(scrollables) { scrollables.removeAll { it.token == token } }

    fun setScrollableCapacity(token: Int, max: Int) = synchronized(scrollables) {
        scrollables.find { it.token == token }?.max = max
    }

    /**
     * The container a request addresses: the latest registered one with that name, or, with no
     * name, the latest registered one that can scroll.
     */
    fun isActiveScrollable(token: Int, container: String?): Boolean = activeScrollable(container) == token

    internal fun activeScrollable(container: String?): Int? = synchronized(scrollables) {
        scrollables.lastOrNull { if (container != null) it.name == container else it.max > 0 }?.token
    }

    /** Hands [request] to the containers, forgetting the previous outcome. */
    internal fun requestScroll(request: ScrollRequest) {
        outcome.value = null
        pendingScroll.value = request
    }

    fun recordScrollOutcome(from: Int, to: Int, max: Int) {
        outcome.value = ScrollOutcome(from, to, max)
    }

    fun clearScrollRequest() {
        pendingScroll.value = null
    }
}
