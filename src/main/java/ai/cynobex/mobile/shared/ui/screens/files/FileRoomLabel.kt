/*
 * Draws the room heading for one file group inside a lazy list. The heading is a localized label
 * holding the group's shortened room id, in muted label style.
 */
package ai.cynobex.mobile.shared.ui.screens.files

import ai.cynobex.mobile.shared.ceg.shortKey
import ai.cynobex.mobile.shared.localization.localizedString
import ai.cynobex.mobile.shared.platform.testable
import ai.cynobex.mobile.shared.ui.theme.CynobexTheme
import ai.cynobex.mobile.shared.ui.theme.CynobexTokens
import ai.cynobex.mobile.shared.viewmodels.FileGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private class FileRoomLabel(
    private val group: FileGroup,
    private val tokens: CynobexTokens,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        // The text and the test tag both come from group.roomId, so each group heading carries its
        // own per-room tag from FilesTags.room. The 8 dp top padding adds space above the heading.
        Text(
            text = localizedString("mobile.files_room", "room", shortKey(group.roomId)),
            style = CynobexTheme.type.label,
            color = tokens.mute,
            modifier = Modifier
                .padding(top = 8.dp)
                .testable(FilesTags.room(group.roomId)),
        )
    }
}
