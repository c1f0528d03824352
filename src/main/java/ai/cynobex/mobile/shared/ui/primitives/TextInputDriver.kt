package ai.cynobex.mobile.shared.ui.primitives

import ai.cynobex.mobile.shared.platform.TestAutomation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState

/**
 * Lets the test server type into the text field tagged [testTag]: while the field is composed and
 * [enabled], text sent to the tag reaches [onValueChange] (appended to [value] unless it clears
 * first). Does nothing unless CYNOBEX_TEST_MODE=true.
 */
@Composable
fun rememberTextInputDriver(testTag: String, value: String, enabled: Boolean = true, onValueChange: (String) -> Unit) {
    if (!TestAutomation.isEnabled()) return
    val currentValue by rememberUpdatedState(value)
    val currentOnValueChange by rememberUpdatedState(onValueChange)
    DisposableEffect(testTag, enabled) {
        if (enabled) {
            TestAutomation.registerInputSink(testTag) { text, clearFirst ->
                currentOnValueChange(if (clearFirst) text else currentValue + text)
            }
        }
        onDispose { TestAutomation.unregisterInputSink(testTag) }
    }
}
