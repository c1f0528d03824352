/*
 * Composable lambda that draws the top bar and passes it fifteen callbacks. Each callback comes
 * from a numbered topBarAction function, and every one of them receives the same MutableState
 * screen holder.
 */
package ai.cynobex.mobile.shared

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class CYNOBEXAppTopBarContent(
    private val currentScreen: MutableState<Screen>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // remember has no keys, so each callback is built on first composition and reused on every
        // recomposition. If a different MutableState instance were passed in later, the remembered
        // callbacks would still hold the first one.
        CYNOBEXTopBar(
            onSettings = remember { topBarAction1(currentScreen) },
            onAgentInfo = remember { topBarAction2(currentScreen) },
            onAuditTrail = remember { topBarAction3(currentScreen) },
            onLogs = remember { topBarAction4(currentScreen) },
            onService = remember { topBarAction5(currentScreen) },
            onAdapters = remember { topBarAction6(currentScreen) },
            onLlmConfig = remember { topBarAction7(currentScreen) },
            onSystemAdmin = remember { topBarAction8(currentScreen) },
            onDataManagement = remember { topBarAction9(currentScreen) },
            onChannelSettings = remember { topBarAction10(currentScreen) },
            onTools = remember { topBarAction11(currentScreen) },
            onUserManagement = remember { topBarAction12(currentScreen) },
            onOAuthSettings = remember { topBarAction13(currentScreen) },
            onDeviceAuth = remember { topBarAction14(currentScreen) },
            onBilling = remember { topBarAction15(currentScreen) }
        )
    }
}
