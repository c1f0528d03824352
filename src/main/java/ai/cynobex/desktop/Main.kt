package ai.cynobex.desktop

import ai.cynobex.desktop.testing.TestAutomationServer
import androidx.compose.ui.window.application

/**
 * Starts the desktop program: one "CYNOBEX Agent" window hosting CYNOBEXApp. With
 * CYNOBEX_TEST_MODE=true the test-automation server listens too (port CYNOBEX_TEST_PORT).
 */
fun main() {
    if (TestAutomationServer.isTestModeEnabled()) {
        val port = System.getenv("CYNOBEX_TEST_PORT")?.toIntOrNull() ?: TestAutomationServer.DEFAULT_PORT
        TestAutomationServer.running = TestAutomationServer(port).apply { start() }
    }
    application(content = MainContent.applicationContent)
}
