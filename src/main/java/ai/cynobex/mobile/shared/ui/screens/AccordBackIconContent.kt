/*
 * Draws a back-arrow icon button that calls onBack and carries the test tag "btn_accord_back".
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.platform.testableClickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
internal fun AccordBackIconContent(onBack: () -> Unit) {
    IconButton(
        onClick = onBack,
        modifier = Modifier.testableClickable(
            tag = "btn_accord_back",
            onClick = remember(onBack) { { onBack() } },
        ),
    ) {
        // The auto-mirrored arrow flips direction in right-to-left layouts.
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back",
        )
    }
}
