package ai.cynobex.mobile.shared.platform

import ai.cynobex.mobile.shared.testing.TestAutomationState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import kotlinx.coroutines.flow.collectLatest

/**
 * TESTABLE SCROLL CONTAINERS — shared-Compose scrollState factory.
 *
 * A drop-in for rememberScrollState (the scroll state still belongs to the
 * caller) that additionally registers the container with
 * TestAutomationState and serves scroll requests addressed to it.
 *
 *   val state = rememberTestableScrollState(name = "main_scroll")
 *   Column(Modifier.verticalScroll(state))   // unchanged verticalScroll
 *
 * When automation is off it returns the bare rememberScrollState.
 *
 * Host usage for drop-in swaps: via the `testableVerticalScroll` Modifier
 * extension (defined under this factory):
 *
 *   Column(Modifier.testableVerticalScroll("settings"))
 */

/** DROP-IN for rememberScrollState: same state object for verticalScroll,
 *  plus registration and scroll handling for test automation.
 *  @param name identity of the container (e.g. "main_scroll", "agents_list")
 *  used to address scroll requests to it. */
@Composable
fun rememberTestableScrollState(initial: Int = 0, name: String? = null): ScrollState {
    val state = rememberScrollState(initial)
    // With automation off, nothing is registered and none of the effects below run.
    if (!TestAutomation.isEnabled()) return state

    // Tie the registration to the name so a recomposition with a new name
    // registers again.
    val token = remember(name) { TestAutomationState.registerScrollable(name) }
    // Keyed on the token, so a name change unregisters the previous token.
    DisposableEffect(token) {
        onDispose { TestAutomationState.unregisterScrollable(token) }
    }

    // Keep capacity fresh: re-run whenever maxValue changes so capacity
    // reflects live content growth.
    LaunchedEffect(token, state.maxValue) {
        TestAutomationState.setScrollableCapacity(token, state.maxValue)
    }

    // Service scroll requests addressed at this container (active + name match).
    LaunchedEffect(token, state) {
        // collectLatest cancels an animation that is still running when a newer request arrives,
        // so the older request records no outcome.
        TestAutomationState.scrollRequests.collectLatest { req ->
            if (req != null && TestAutomationState.isActiveScrollable(token, req.container)) {
                // Only "up", in any case, scrolls backward and any other direction scrolls
                // forward. For example, amount 300 with "Up" gives -300.
                val delta = if (req.direction.lowercase() == "up") -req.amount else req.amount
                val before = state.value
                state.animateScrollBy(delta.toFloat())
                // ScrollState keeps value within 0..maxValue. From 900 with maxValue 1000, a 300
                // scroll down ends at 1000, and the recorded outcome shows the shortfall.
                TestAutomationState.recordScrollOutcome(before, state.value, state.maxValue)
                // Cleared only after the outcome has been recorded.
                TestAutomationState.clearScrollRequest()
            }
        }
    }
    return state
}

// Modifier extension replacing `rememberScrollState` + `verticalScroll` in host screens:
//   val state = rememberScrollState()
//   Modifier.verticalScroll(state)
// becomes
//   Modifier.testableVerticalScroll(name = "telemetry")
fun Modifier.testableVerticalScroll(name: String? = null): Modifier =
    this.composed { verticalScroll(rememberTestableScrollState(name = name)) }
