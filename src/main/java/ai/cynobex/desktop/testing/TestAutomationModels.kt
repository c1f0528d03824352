package ai.cynobex.desktop.testing

import kotlinx.serialization.Serializable

/** Request to click the element tagged [testTag]. */
@Serializable
data class ClickRequest(val testTag: String)

// The handlers here answer with the shared wire types.
typealias ActionResponse = ai.cynobex.mobile.shared.testing.ActionResponse
typealias ElementInfo = ai.cynobex.mobile.shared.testing.ElementInfo
typealias HealthResponse = ai.cynobex.mobile.shared.testing.HealthResponse
typealias ScreenResponse = ai.cynobex.mobile.shared.testing.ScreenResponse
typealias ScreenshotRequest = ai.cynobex.mobile.shared.testing.ScreenshotRequest
typealias TreeResponse = ai.cynobex.mobile.shared.testing.TreeResponse
typealias UndrivableResponse = ai.cynobex.mobile.shared.testing.UndrivableResponse
typealias WaitRequest = ai.cynobex.mobile.shared.testing.WaitRequest
