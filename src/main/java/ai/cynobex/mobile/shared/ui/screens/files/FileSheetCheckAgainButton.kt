/*
 * Renders a text button that, when tapped, passes the entry held by an AwaitingKey open state to
 * the check-again callback.
 */
package ai.cynobex.mobile.shared.ui.screens.files

import ai.cynobex.mobile.shared.localization.localizedString
import ai.cynobex.mobile.shared.models.drive.DriveEntry
import ai.cynobex.mobile.shared.ui.primitives.CynobexTextButton
import ai.cynobex.mobile.shared.viewmodels.OpenState
import androidx.compose.runtime.Composable

private class FileSheetCheckAgainButton(
    private val onCheckAgain: (DriveEntry) -> Unit,
    private val open: OpenState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The cast runs at click time, so this button assumes open is OpenState.AwaitingKey. Any
        // other state makes the click throw ClassCastException.
        CynobexTextButton(
            text = localizedString("mobile.files_awaiting_key_check_again"),
            testTag = FilesTags.CHECK_AGAIN,
            onClick = {
                onCheckAgain((open as OpenState.AwaitingKey).entry)
            },
        )
    }
}
