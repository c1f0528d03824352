package ai.cynobex.mobile.shared.ui.screens.federation

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/** Auto-reset coroutine body for the `copied` toast: clears the flag after 1.5 seconds. */
suspend fun nodeCodeCopiedReset(copied: MutableState<Boolean>) {
    // Cancellation during this wait skips the reset, leaving copied true.
    delay(1500L)
    copied.value = false
}
