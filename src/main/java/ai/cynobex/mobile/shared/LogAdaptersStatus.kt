/*
 * Prints the current adapters status message, and prints nothing when the message is null.
 */
package ai.cynobex.mobile.shared

import androidx.compose.runtime.State

internal suspend fun logAdaptersStatus(statusMessage: State<String?>) {
  val message = statusMessage.value
  if (message != null) {
    println("[CYNOBEXApp][INFO][Screen.Adapters] Status: $message")
  }

}
