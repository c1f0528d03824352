/*
 * Renders a Compose form for adding a device by a typed code, which is passed to
 * IdentityManagementViewModel.addDevice. The caller owns both pieces of state: the code text,
 * which this UI edits, and a busy flag, which it only reads to gate the submit button and show a
 * spinner. Submitting calls addDevice and then clears the text, and the QR button is shown but
 * always disabled.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.localization.localizedString
import ai.cynobex.mobile.shared.platform.testable
import ai.cynobex.mobile.shared.platform.testableClickable
import ai.cynobex.mobile.shared.viewmodels.IdentityManagementViewModel
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Form for adding another device by its code; the code is cleared once submitted.
@Composable
private fun AddDeviceSection(
    viewModel: IdentityManagementViewModel,
    deviceCode: MutableState<String>,
    busy: State<Boolean>
) {
    // Reading deviceCode.value and busy.value here makes the section recompose whenever either one
    // changes.
    Column(Modifier.fillMaxWidth().padding(12.dp)) {
        Text(
            localizedString("mobile.identity_add_title"),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(Modifier.height(4.dp))
        Text(
            localizedString("mobile.identity_add_desc"),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 12.sp
        )
        Spacer(Modifier.height(8.dp))
        // The field allows multiple lines, so a pasted code that contains line breaks is kept
        // exactly as typed and written back to deviceCode on each edit.
        OutlinedTextField(
            value = deviceCode.value,
            onValueChange = { deviceCode.value = it },
            label = { Text(localizedString("mobile.identity_add_code_label")) },
            singleLine = false,
            modifier = Modifier.fillMaxWidth().testable("input_identity_device_code")
        )
        Spacer(Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Enabled only when not busy and the code has at least one non-whitespace character,
            // so "   " keeps it disabled. The text goes to addDevice untrimmed, and the field is
            // emptied right after the call.
            Button(
                onClick = {
                    viewModel.addDevice(deviceCode.value)
                    deviceCode.value = ""
                },
                enabled = !busy.value && deviceCode.value.isNotBlank(),
                modifier = Modifier.testableClickable("btn_identity_add_device") {
                    // This test hook repeats the add-then-clear steps from onClick, so any change
                    // to submission must be made in both blocks.
                    viewModel.addDevice(deviceCode.value)
                    deviceCode.value = ""
                }
            ) {
                Text(localizedString("mobile.identity_add_button"))
            }
            Spacer(Modifier.width(8.dp))
            // QR scanning is not available, so this button stays disabled.
            OutlinedButton(
                onClick = { },
                enabled = false,
                modifier = Modifier.testable("btn_identity_scan_qr")
            ) {
                Text(localizedString("mobile.identity_add_scan_qr"))
            }
            // The spacer and spinner appear only while busy, so the row grows by 22 dp (an 8 dp
            // gap plus the 14 dp indicator) during work.
            if (busy.value) {
                Spacer(Modifier.width(8.dp))
                CircularProgressIndicator(modifier = Modifier.size(14.dp), strokeWidth = 2.dp)
            }
        }
    }
}
