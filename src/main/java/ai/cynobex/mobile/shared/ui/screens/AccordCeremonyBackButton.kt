package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.platform.testableClickable

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Back button for the Accord ceremony screen. Calls `onBack` both on a normal
 * click and when triggered through its test tag `btn_accord_ceremony_back`.
 */
@Composable
fun AccordCeremonyBackButton(onBack: () -> Unit) {
    // onBack is wired twice, through onClick for touch and through testableClickable for the test
    // tag, so both routes run the same handler.
    IconButton(
        onClick = onBack,
        modifier = Modifier.testableClickable("btn_accord_ceremony_back") { onBack() },
    ) {
        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
    }
}
