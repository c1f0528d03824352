package ai.cynobex.mobile.shared.ui.screens.federation

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Auto-reset coroutine body for [IdentityHeaderCard]'s "Copied" state:
 * waits 1.5 seconds, then clears the flag.
 */
suspend fun identityHeaderCopiedReset(copied: MutableState<Boolean>) {
    // If the coroutine is cancelled during this wait, the flag stays true.
    delay(1500L)
    copied.value = false
}
