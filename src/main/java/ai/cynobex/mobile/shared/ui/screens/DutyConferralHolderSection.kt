/*
 * Builds the holder part of the duty conferral screen: a section header, a short description and
 * the shared holder signing inputs. Current values come in as State objects, and every edit goes
 * out through the view model's setters instead of being kept here.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.localization.localizedString
import ai.cynobex.mobile.shared.models.federation.AccordHolderDto
import ai.cynobex.mobile.shared.ui.components.CYNOBEXIcons
import ai.cynobex.mobile.shared.ui.components.HolderSignInputs
import ai.cynobex.mobile.shared.viewmodels.DutyConferralViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Holder section: header, description and the holder key / USB path / PIN inputs. */
@Composable
internal fun DutyConferralHolderSection(
    viewModel: DutyConferralViewModel,
    holders: State<List<AccordHolderDto>>,
    holderKeyId: State<String>,
    usbPath: State<String>,
    userPin: State<String>,
) {
    // Fills the width with 16dp padding and stacks the children from the top, aligned to the start
    // edge.
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SectionHeader(CYNOBEXIcons.keySecure, localizedString("duty.section_holder"))
        // Smaller 12sp text in the onSurfaceVariant color keeps the description below the header
        // in visual weight.
        Text(
            text = localizedString("duty.holder_desc"),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 12.sp,
        )
        Spacer(Modifier.height(8.dp))
        // Reading each State's value during composition makes this section recompose whenever any
        // of the four states changes.
        HolderSignInputs(
            holders = holders.value,
            selectedKeyId = holderKeyId.value,
            onSelectKeyId = { viewModel.setHolderKeyId(it) },
            usbPath = usbPath.value,
            onUsbPath = { viewModel.setUsbPath(it) },
            pin = userPin.value,
            onPin = { viewModel.setUserPin(it) },
            translationPrefix = "duty",
        )
    }
}
