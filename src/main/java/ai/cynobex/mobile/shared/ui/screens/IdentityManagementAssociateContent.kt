/*
 * Renders the associate tab from state that the caller owns and hands in, so this class keeps no
 * state of its own and reads every value during composition. The directory path is written both by
 * the text field and by the picker dialog, and both associate buttons read it at click time. The
 * trailing icon sets the picker flag, and the dialog's callbacks clear it. The seal switch and the
 * associate actions go through the view model. A non-null refusal adds an error line and, for one
 * reason id, a second associate button.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.api.NodeRefusal
import ai.cynobex.mobile.shared.localization.localizedString
import ai.cynobex.mobile.shared.platform.DirectoryPickerDialog
import ai.cynobex.mobile.shared.platform.DirectoryPickerPurpose
import ai.cynobex.mobile.shared.platform.testable
import ai.cynobex.mobile.shared.platform.testableClickable
import ai.cynobex.mobile.shared.viewmodels.IdentityManagementViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Associate tab content: pick a custody directory, choose whether to seal in
 * hardware, and associate the identity.
 */
internal class IdentityManagementAssociateContent(
    private val associateDir: MutableState<String>,
    private val busy: State<Boolean>,
    private val showAssociatePicker: MutableState<Boolean>,
    private val viewModel: IdentityManagementViewModel,
    private val sealInHardware: State<Boolean>,
    private val associateRefusal: State<NodeRefusal?>,
) {
    /**
     * As an operator, this lets a caller draw the tab by invoking the instance like a composable
     * function.
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                localizedString("mobile.identity_associate_title"),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(Modifier.height(4.dp))
            Text(
                localizedString("mobile.identity_associate_desc"),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp,
            )
            Spacer(Modifier.height(8.dp))
            // Typing writes straight into the shared associateDir state, and a picked path
            // overwrites it. The field is disabled while busy, so neither the text nor the
            // trailing icon's picker can change the path during an operation.
            OutlinedTextField(
                value = associateDir.value,
                onValueChange = { associateDir.value = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .testable("input_identity_associate_dir"),
                enabled = !busy.value,
                label = { Text(localizedString("mobile.identity_associate_dir_hint")) },
                placeholder = { Text(localizedString("mobile.identity_associate_dir_placeholder")) },
                trailingIcon = {
                    AssociateDirectoryTrailingIcon(
                        busy = busy,
                        onShowPicker = { showAssociatePicker.value = true },
                    )
                },
                singleLine = true,
            )

            // Both callbacks set showAssociatePicker back to false; within this code, they are the
            // only places that clear the flag the trailing icon sets. Selecting a path also
            // replaces whatever was typed.
            DirectoryPickerDialog(
                show = showAssociatePicker.value,
                purpose = DirectoryPickerPurpose.UsbCustody,
                onDirectorySelected = { path ->
                    associateDir.value = path
                    showAssociatePicker.value = false
                },
                onDismiss = { showAssociatePicker.value = false },
            )

            Spacer(Modifier.height(8.dp))

            // Toggle whether the imported identity is sealed in hardware.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    localizedString("mobile.identity_associate_seal_hardware"),
                    modifier = Modifier.weight(1f),
                    fontSize = 13.sp,
                )
                // The checked value comes only from sealInHardware rather than local state, so the
                // switch shows whatever that State holds. The test clickable flips the current
                // value: if it is true, it calls setSealInHardware(false).
                Switch(
                    checked = sealInHardware.value,
                    onCheckedChange = { viewModel.setSealInHardware(it) },
                    modifier = Modifier.testableClickable(
                        "switch_identity_associate_hardware",
                        onClick = { viewModel.setSealInHardware(!sealInHardware.value) },
                    ),
                    enabled = !busy.value,
                )
            }

            // The spacer sits inside the let, so no extra gap appears when there is no refusal.
            associateRefusal.value?.let { refusal ->
                Spacer(Modifier.height(6.dp))
                // The text returned by refusalText for this refusal is drawn in the theme's error
                // color under a test tag.
                Text(
                    refusalText(refusal),
                    modifier = Modifier.testable("txt_identity_associate_refusal"),
                    color = MaterialTheme.colorScheme.error,
                    fontSize = 12.sp,
                )
                // When hardware custody is unavailable, offer an explicit
                // software custody fallback.
                if (refusal.reasonId == "self.associate.hardware_custody_unavailable") {
                    Spacer(Modifier.height(6.dp))
                    // Uses the same rule as the main button. For example, when busy is false and
                    // the path is "  ", isNotBlank is false, so the button stays disabled.
                    val softwareOk = !busy.value && associateDir.value.isNotBlank()
                    // Both click paths pass true as the second argument of associateFedId, unlike
                    // the main button, which passes only the path. The path is read when the
                    // button is clicked, not when it is composed.
                    OutlinedButton(
                        onClick = { viewModel.associateFedId(associateDir.value, true) },
                        modifier = Modifier.testableClickable(
                            "btn_identity_associate_software",
                            onClick = { viewModel.associateFedId(associateDir.value, true) },
                        ),
                        enabled = softwareOk,
                    ) {
                        Text(localizedString("mobile.identity_associate_use_software"))
                    }
                }
            }
            Spacer(Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Associating requires a non-blank directory.
                val canAssociate = !busy.value && associateDir.value.isNotBlank()
                // The normal and test click paths make the same call, so tests that use the tag
                // exercise the same view model entry point as a tap.
                Button(
                    onClick = { viewModel.associateFedId(associateDir.value) },
                    modifier = Modifier.testableClickable(
                        "btn_identity_associate_dir",
                        onClick = { viewModel.associateFedId(associateDir.value) },
                    ),
                    enabled = canAssociate,
                ) {
                    Text(localizedString("mobile.identity_associate_action"))
                }
                // This button uses testable instead of testableClickable, and its onClick does
                // nothing, so neither taps nor test clicks trigger any action.
                Spacer(Modifier.width(8.dp))
                // YubiKey association is shown but always disabled here.
                OutlinedButton(
                    onClick = {},
                    modifier = Modifier.testable("btn_identity_associate_yubikey"),
                    enabled = false,
                ) {
                    Text(localizedString("mobile.identity_associate_action_yubikey"))
                }
            }
        }
    }
}
