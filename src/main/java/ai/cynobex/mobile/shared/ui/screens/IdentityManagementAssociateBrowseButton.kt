package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.localization.localizedString
import ai.cynobex.mobile.shared.platform.testableClickable

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Browse button for the associate flow's trusted directory. Disabled while busy.
 *
 * The click lambda is remembered per busy state holder and checks the current
 * busy value when clicked.
 */
internal class IdentityManagementAssociateBrowseButton(
    private val busy: State<Boolean>,
    private val showAssociatePicker: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val isBusy = busy.value
        // Busy is checked again at click time, because a click can arrive after busy turns true
        // but before recomposition disables the button.
        val onBrowseClick: () -> Unit = remember(busy) {
            {
                if (!busy.value) showAssociatePicker.value = true
            }
        }
        TextButton(
            enabled = !isBusy,
            modifier = Modifier.testableClickable("btn_identity_associate_browse") {
                if (!busy.value) showAssociatePicker.value = true
            },
            onClick = onBrowseClick,
        ) {
            Text(localizedString("mobile.identity_associate_browse"))
        }
    }
}
