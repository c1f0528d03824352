/*
 * Lets the user type or browse for a portable directory path and then asks the view model to
 * create a portable occurrence there. The text field and the directory picker both write into the
 * shared portableDir state. The picker's visibility lives in showPortablePicker: the trailing icon
 * opens it, and the picker's pick and dismiss callbacks close it. The busy state disables the
 * input and gates creation. The create action reads portableDir at click time, so it always sends
 * the text currently shown in the field.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.localization.localizedString
import ai.cynobex.mobile.shared.platform.DirectoryPickerDialog
import ai.cynobex.mobile.shared.platform.DirectoryPickerPurpose
import ai.cynobex.mobile.shared.platform.testable
import ai.cynobex.mobile.shared.platform.testableClickable
import ai.cynobex.mobile.shared.viewmodels.IdentityManagementViewModel

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * USB Custody: portable directory path input + Browse picker + Create button.
 *
 * onClick / onValueChange lambdas are remembered for stable identity.
 */
internal class IdentityManagementPortableSection(
    private val viewModel: IdentityManagementViewModel,
    private val portableDir: MutableState<String>,
    private val busy: State<Boolean>,
    private val showPortablePicker: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading busy.value here subscribes this composition to busy, so the field and button
        // states recompute whenever busy changes.
        val isBusy = busy.value
        Column(modifier = Modifier.fillMaxWidth().padding(12.dp)) {
            Text(
                text = localizedString("mobile.identity_portable_title"),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = localizedString("mobile.identity_portable_danger"),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.error,
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = localizedString("mobile.identity_portable_desc"),
                fontSize = 12.sp,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            Spacer(modifier = Modifier.height(8.dp))

            // These callbacks are remembered with no keys, so the same lambda instances are passed
            // on every recomposition. They write through the MutableState objects rather than
            // capturing current values.
            val onValueChange: (String) -> Unit = remember { { v -> portableDir.value = v } }
            // A picked path overwrites anything typed in the field. Closing the picker in the same
            // callback keeps the dialog from reappearing on the next recomposition.
            val onPicked: (String) -> Unit = remember {
                { path -> portableDir.value = path; showPortablePicker.value = false }
            }
            val onDismiss: () -> Unit = remember { { showPortablePicker.value = false } }

            OutlinedTextField(
                value = portableDir.value,
                onValueChange = onValueChange,
                enabled = !isBusy,
                modifier = Modifier.fillMaxWidth().testable("input_identity_portable_dir"),
                label = { Text(localizedString("mobile.identity_portable_dir_label")) },
                placeholder = { Text(localizedString("mobile.identity_portable_dir_placeholder")) },
                trailingIcon = {
                    IdentityManagementPortableTrailingIcon(
                        busy = busy,
                        showPortablePicker = showPortablePicker,
                    )
                },
                singleLine = true,
            )

            // The dialog is driven purely by showPortablePicker. Both onPicked and onDismiss set
            // it to false, so every way out of the dialog hides it.
            DirectoryPickerDialog(
                show = showPortablePicker.value,
                purpose = DirectoryPickerPurpose.UsbCustody,
                onPicked = onPicked,
                onDismiss = onDismiss,
            )

            Spacer(modifier = Modifier.height(8.dp))
            // Keyed on viewModel so a new view model gets a new lambda. The path is read inside
            // the lambda, so a stale value is never sent; for example, typing "/mnt/usb" then
            // clicking passes "/mnt/usb".
            val onCreateClick: () -> Unit = remember(viewModel) {
                { viewModel.createPortableOccurrence(portableDir.value) }
            }
            // A blank or whitespace-only path, or a busy state, disables creation, for the test
            // action as well as the button.
            val canCreate = !isBusy && portableDir.value.isNotBlank()
            Button(
                enabled = canCreate,
                modifier = Modifier.testableClickable("btn_identity_portable_create", enabled = canCreate) {
                    // Performs the same call as onCreateClick, so the test action and the real
                    // button trigger identical behaviour.
                    viewModel.createPortableOccurrence(portableDir.value)
                },
                onClick = onCreateClick,
            ) {
                Text(localizedString("mobile.identity_portable_create"))
            }
        }
    }
}
