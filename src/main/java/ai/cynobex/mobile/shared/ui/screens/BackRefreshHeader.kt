package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.platform.testableWithHandler
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** A screen's top row: Back, the [title], and Refresh at the end. */
@Composable
internal fun BackRefreshHeader(title: String, backTag: String, refreshTag: String, onBack: () -> Unit, onRefresh: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        TextButton(onClick = onBack, modifier = Modifier.testableWithHandler(backTag, onClick = onBack)) { Text("Back") }
        Text(title, Modifier.weight(1f), style = MaterialTheme.typography.titleLarge)
        TextButton(onClick = onRefresh, modifier = Modifier.testableWithHandler(refreshTag, onClick = onRefresh)) { Text("Refresh") }
    }
}
