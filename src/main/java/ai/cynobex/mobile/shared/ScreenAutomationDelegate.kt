package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.platform.TestAutomation
import ai.cynobex.mobile.shared.testing.TestAutomationDelegate
import androidx.compose.runtime.MutableState

/** Tells the test server which [Screen] the app shows, and switches it to one named in any case. */
class ScreenAutomationDelegate(private val screen: MutableState<Screen>) : TestAutomationDelegate {
    override val currentScreen: String get() = screen.value.name

    override fun navigateTo(screen: String) {
        val target = Screen.entries.firstOrNull { it.name.equals(screen, ignoreCase = true) } ?: return
        TestAutomation.onUiThread { this.screen.value = target }
    }
}
