/*
 * Renders the chat composer: a text field and send button in one row, with an optional length
 * counter below. The draft text and the sending flag arrive as State, so reading them here makes
 * the bar recompose when they change. Edits go to viewModel.setDraftMessage and sends go to
 * viewModel.send. The byte count is computed by the caller, and it sets both whether sending is
 * allowed and how the counter looks.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.localization.localizedString
import ai.cynobex.mobile.shared.platform.testable
import ai.cynobex.mobile.shared.platform.testableWithHandler
import ai.cynobex.mobile.shared.ui.primitives.rememberTextInputDriver
import ai.cynobex.mobile.shared.viewmodels.UserChatViewModel
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Bottom input row for the chat screen: text field, send button and,
 * for long drafts, a length counter.
 */
@Composable
internal fun ChatInputBar(
    viewModel: UserChatViewModel,
    draftBytes: Int,
    draft: State<String>,
    sending: State<Boolean>,
) {
    Column(modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp)) {
        // Register a text input driver under the same id as the text field
        // so test automation can read and drive its value.
        rememberTextInputDriver(
            testTag = "input_chat_body",
            value = draft.value,
            enabled = !sending.value,
            onValueChange = viewModel::setDraftMessage,
        )
        Row(verticalAlignment = Alignment.Bottom) {
            // The weight(1f) modifier gives the field all the width left over after the spacer and
            // the button.
            OutlinedTextField(
                value = draft.value,
                onValueChange = viewModel::setDraftMessage,
                modifier = Modifier.weight(1f).testable("input_chat_body", draft.value),
                enabled = !sending.value,
                label = { Text(ChatInputLabel) },
            )
            Spacer(Modifier.width(8.dp))
            // The 16384 cap is inclusive. For example, a draft of "hi" at 2 bytes can be sent, a
            // draft of only whitespace cannot, and any draft at 16385 bytes cannot be sent,
            // whatever it contains.
            val canSend = !sending.value &&
                draft.value.isNotBlank() &&
                draftBytes <= 16384
            // This handler checks canSend again before sending, so a test action fired while
            // sending is blocked does nothing. The Button's own onClick relies on enabled to block
            // it instead.
            val sendModifier = Modifier.testableWithHandler("btn_chat_send", canSend) {
                if (canSend) viewModel.send()
            }
            Button(
                onClick = { viewModel.send() },
                modifier = sendModifier,
                enabled = canSend,
            ) {
                // While a send is in progress, a small spinner in the onPrimary color replaces the
                // icon.
                if (sending.value) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(18.dp),
                        strokeWidth = 2.dp,
                        color = MaterialTheme.colorScheme.onPrimary,
                    )
                } else {
                    SendIcon()
                }
            }
        }
        // Length counter, shown only once the draft exceeds half of the
        // 16384-byte cap; painted in the error color above the cap.
        if (draftBytes > 8192) {
            // The literal "16384" must be kept in step with the cap used in canSend.
            val counterText = localizedString(
                "mobile.chat_length_counter",
                mapOf("used" to draftBytes.toString(), "max" to "16384"),
            )
            val counterTextModifier = Modifier.testable("chat_length_counter", counterText)
            // For example, at 10000 bytes the counter appears in a muted color; at 17000 bytes it
            // turns red and sending is blocked. At exactly 8192 bytes the counter is not shown.
            val counterColor = if (draftBytes > 16384) {
                MaterialTheme.colorScheme.error
            } else {
                MaterialTheme.colorScheme.onSurfaceVariant
            }
            Text(
                text = counterText,
                modifier = counterTextModifier,
                color = counterColor,
                fontSize = 10.sp,
            )
        }
    }
}
