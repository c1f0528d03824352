/*
 * Shows whether the agent server answers, reading StartupViewModel's state flow. Three cases are
 * shown in order of precedence: checking, answering, and not answering with a Retry button. When
 * serverAnswers turns true, a LaunchedEffect calls onServerReady to move on.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.platform.testable
import ai.cynobex.mobile.shared.platform.testableWithHandler
import ai.cynobex.mobile.shared.viewmodels.StartupViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Tells whether the agent server answers, with Retry; moves on once it does. */
@Composable
fun StartupScreen(viewModel: StartupViewModel, onServerReady: () -> Unit, modifier: Modifier = Modifier) {
    val state by viewModel.state.collectAsState()
    // Keyed on serverAnswers, the effect runs on first composition and again whenever the flag
    // changes. It calls onServerReady only when the flag is true, so the screen moves on once per
    // change rather than on every recomposition.
    LaunchedEffect(state.serverAnswers) {
        if (state.serverAnswers) onServerReady()
    }
    Column(
        modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        when {
            // checking takes precedence over serverAnswers, so a fresh check after a success shows
            // the spinner instead of the success text.
            state.checking -> {
                CircularProgressIndicator()
                Text("Checking the agent server at ${state.serverUrl}...", Modifier.testable("text_startup_status"))
            }
            state.serverAnswers -> Text("The agent server answers", Modifier.testable("text_startup_status"))
            else -> {
                Text(
                    "The agent server at ${state.serverUrl} does not answer",
                    Modifier.testable("text_startup_status"),
                    color = MaterialTheme.colorScheme.error,
                )
                // Remembered per view model, so Retry keeps one handler across recompositions and
                // the test handler gets that same one.
                val retry = remember(viewModel) { RetryClick(viewModel) }
                Button(onClick = retry, modifier = Modifier.testableWithHandler("btn_retry", onClick = retry)) {
                    Text("Retry")
                }
            }
        }
    }
}
