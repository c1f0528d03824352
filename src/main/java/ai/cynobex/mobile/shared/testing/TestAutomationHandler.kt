package ai.cynobex.mobile.shared.testing

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/** Serves the test server's requests that the app's own containers carry out. */
object TestAutomationHandler {
    /**
     * Scrolls the testable container the request addresses and answers with the distance moved;
     * fails when no such container is composed or it does not answer within 3 s.
     */
    suspend fun handleScroll(request: ScrollRequest): ActionResponse {
        if (TestAutomationState.activeScrollable(request.container) == null) {
            return ActionResponse(
                success = false, testTag = request.testTag, action = "scroll",
                error = "no scroll container ${request.container ?: "that can scroll"} is on screen",
            )
        }
        TestAutomationState.requestScroll(request)
        val outcome = withTimeoutOrNull(3_000) { TestAutomationState.scrollOutcome.filterNotNull().first() }
        if (outcome == null) {
            TestAutomationState.clearScrollRequest()
            return ActionResponse(success = false, testTag = request.testTag, action = "scroll", error = "the container did not scroll")
        }
        return ActionResponse(
            success = true, testTag = request.testTag, action = "scroll",
            details = "${outcome.from} -> ${outcome.to} of ${outcome.max}",
        )
    }
}
