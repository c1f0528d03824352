/*
 * Renders a multiline monospace text field bound to the caller's pasted string state. Each edit
 * writes the new text into that state and then calls the controller's clearReceiptCheck.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.localization.localizedString
import ai.cynobex.mobile.shared.ui.primitives.CynobexTextField
import ai.cynobex.mobile.shared.viewmodels.DataErasureController
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Text field for pasting a deletion proof. Editing the text clears any
 * previous receipt check result.
 */
class DeletionReceiptSectionInput(
    private val controller: DataErasureController,
    private val pasted: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        // The change callback is remembered with the controller as its key. Recompositions reuse
        // one lambda, and a different controller instance gets a fresh one.
        CynobexTextField(
            "input_deletion_proof",
            pasted.value,
            remember(controller) {
                { v: String ->
                    pasted.value = v
                    // This runs after the state write on every edit, including edits that empty
                    // the field.
                    controller.clearReceiptCheck()
                }
            },
            placeholder = localizedString("mobile.data_receipts_paste_placeholder"),
            singleLine = false,
            monospace = true,
        )
    }
}
