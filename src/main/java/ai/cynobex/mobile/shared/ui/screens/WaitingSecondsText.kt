/*
 * Returns the localized waiting text, with the given seconds string passed in a map for the
 * "seconds" placeholder.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.localization.localizedString
import androidx.compose.runtime.Composable

@Composable
private fun waitingSecondsText(seconds: String): String =
    localizedString("mobile.accord_waiting_node", mapOf("seconds" to seconds))
