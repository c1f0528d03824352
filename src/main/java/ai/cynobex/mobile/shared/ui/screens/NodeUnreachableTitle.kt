/*
 * Returns the localized node-unreachable title and is private, so only code in this file can call
 * it.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.localization.localizedString
import androidx.compose.runtime.Composable

@Composable
private fun nodeUnreachableTitle(): String =
    localizedString("mobile.accord_node_unreachable_title")
