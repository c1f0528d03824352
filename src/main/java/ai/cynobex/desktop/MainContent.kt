package ai.cynobex.desktop

import ai.cynobex.desktop.testing.TestAutomationServer
import ai.cynobex.mobile.shared.CYNOBEXApp
import ai.cynobex.mobile.shared.platform.createEnvFileUpdater
import ai.cynobex.mobile.shared.platform.createPythonRuntime
import ai.cynobex.mobile.shared.platform.createSecureStorage
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.ApplicationScope
import androidx.compose.ui.window.FrameWindowScope
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.rememberWindowState

object MainContent {
  // Window content: themed surface hosting the shared app, with the access token kept in composition state.
  internal val windowContent: @Composable FrameWindowScope.() -> Unit = {
    var accessToken by remember { mutableStateOf("") }
    SideEffect { TestAutomationServer.running?.awtWindow = window }
    MaterialTheme {
      Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background,
      ) {
        // The CYNOBEX_API_URL environment variable takes precedence; when it is unset, the local
        // server on port 8080 is used.
        val apiUrl: String = System.getenv("CYNOBEX_API_URL")
          ?: "http://localhost:8080"
        // Remembered, so a recomposition (e.g. after onTokenChange) keeps the same instances.
        val runtime = remember { createPythonRuntime() }
        val storage = remember { createSecureStorage() }
        val updater = remember { createEnvFileUpdater() }
        // Remembered so CYNOBEXApp gets the same callback across recompositions; writing accessToken
        // recomposes this content and passes the new token in.
        val onTokenChange: (String) -> Unit = remember { { newToken: String -> accessToken = newToken } }
        // The token starts empty until CYNOBEXApp reports one through onTokenChange. Arguments are
        // positional, so their order must match CYNOBEXApp's parameters.
        CYNOBEXApp(
          accessToken,
          apiUrl,
          runtime,
          storage,
          updater,
          null,
          null,
          null,
          onTokenChange,
        )
      }
    }
  }

  // Application content: a single window that exits the application when closed.
  internal val applicationContent: @Composable ApplicationScope.() -> Unit = {
    val windowState = rememberWindowState(
      width = 1200.dp,
      height = 800.dp,
    )
    Window(
      onCloseRequest = ::exitApplication,
      state = windowState,
      title = "CYNOBEX Agent",
      content = windowContent,
    )
  }
}
