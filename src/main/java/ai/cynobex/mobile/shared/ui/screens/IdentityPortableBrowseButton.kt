/*
 * A text button that only ever sets the caller-owned picker flag to true; it never clears it, so
 * whoever shows the picker must reset the flag to false.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.localization.localizedString
import ai.cynobex.mobile.shared.platform.testableClickable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

/**
 * Opens the portable key file picker, unless an operation is in progress.
 */
@Composable
private fun IdentityPortableBrowseButton(
    busy: State<Boolean>,
    showPortablePicker: MutableState<Boolean>,
) {
    // The busy check is repeated inside onClick even though enabled also reads busy, so a click
    // delivered while busy is true still does nothing.
    TextButton(
        onClick = { if (!busy.value) showPortablePicker.value = true },
        modifier = Modifier.testableClickable("btn_identity_portable_browse") {
            // The test-hook path has the same busy guard, so a test tap cannot open the picker
            // during an operation.
            if (!busy.value) showPortablePicker.value = true
        },
        enabled = !busy.value,
    ) {
        Text(
            text = localizedString("mobile.identity_manage_portable_browse"),
            color = MaterialTheme.colorScheme.tertiary,
        )
    }
}
