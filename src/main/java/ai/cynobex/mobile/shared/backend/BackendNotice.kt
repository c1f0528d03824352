package ai.cynobex.mobile.shared.backend

/**
 * User-facing description of the backend's state.
 *
 * @property headlineKey Localization key for the headline.
 * @property detail Optional extra text for the headline.
 * @property action Suggested user action, or [BackendAction.None].
 * @property isError True when the headline describes an error.
 */
data class BackendNotice(
    val headlineKey: String,
    val detail: String?,
    val action: BackendAction,
    val isError: Boolean,
)
