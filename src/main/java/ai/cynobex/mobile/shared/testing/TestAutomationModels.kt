package ai.cynobex.mobile.shared.testing

import kotlinx.serialization.Serializable

/** A registered control as the test server reports it: its bounds and centre in screen pixels. */
@Serializable
data class ElementInfo(
    val testTag: String,
    val x: Int,
    val y: Int,
    val width: Int,
    val height: Int,
    val text: String? = null,
    val centerX: Int,
    val centerY: Int,
    val visible: Boolean = true,
    val hasClickHandler: Boolean = false,
    val hasInputSink: Boolean = false,
)

/** The answer to an action; the fields that do not apply are null. */
@Serializable
data class ActionResponse(
    val success: Boolean,
    val testTag: String? = null,
    val action: String? = null,
    val coordinates: String? = null,
    val error: String? = null,
    val reason: String? = null,
    val message: String? = null,
    val position: String? = null,
    val text: String? = null,
    val value: String? = null,
    val screen: String? = null,
    val details: String? = null,
    val screenshotPath: String? = null,
    val elementFound: String? = null,
    val redirected: String? = null,
)

/** A click or input followed, after [waitMs], by the element list (tags matching [filterTags]). */
@Serializable
data class ActAndViewRequest(
    val action: String,
    val testTag: String,
    val text: String? = null,
    val clearFirst: Boolean = true,
    val waitMs: Long = 0,
    val filterTags: List<String>? = null,
)

@Serializable
data class ActAndViewResponse(
    val actionResult: ActionResponse,
    val currentScreen: String,
    val elements: List<ElementInfo>,
    val elementCount: Int,
)

@Serializable
data class StateResponse(
    val screen: String,
    val initialized: Boolean,
    val clientMode: String?,
    val nodeUrl: String?,
    val circle: String?,
    val tab: String?,
)

/** Scroll the container named [container] (the latest registered one when null) by [amount] pixels. */
@Serializable
data class ScrollRequest(
    val testTag: String,
    val direction: String,
    val amount: Int,
    val container: String? = null,
)
