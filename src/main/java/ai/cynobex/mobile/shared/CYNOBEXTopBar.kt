/*
 * Draws the app bar with a fixed title. While `menuEnabled` holds, it also shows a menu button and
 * a dropdown whose open state is the shared `showMenu` holder. Each of the fourteen menu items
 * sets `currentScreen` to its own `Screen`; Startup, Login, Setup, Interact, Trust and GraphMemory
 * have no entry here.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.platform.testableWithHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/** The app bar: the title and, once signed in, the menu of screens. */
@Composable
fun CYNOBEXTopBar(currentScreen: MutableState<Screen>, showMenu: MutableState<Boolean>, menuEnabled: Boolean) {
    TopAppBar(
        title = { Text("CYNOBEX Agent") },
        actions = {
            if (menuEnabled) {
                // The `Box` is the dropdown's parent, so the menu opens next to the menu button.
                Box {
                    // The same instance serves as the click handler and as the handler given to
                    // `testableWithHandler` under `btn_menu`, so a tap and a test-driven click run
                    // the same action.
                    val openMenu = remember(showMenu) { OpenMenuAction(showMenu) }
                    IconButton(onClick = openMenu, modifier = Modifier.testableWithHandler("btn_menu", onClick = openMenu)) {
                        Icon(Icons.Filled.Menu, "Menu")
                    }
                    // Open exactly while `showMenu.value` is true; a dismiss outside the menu goes
                    // through `CloseMenuAction`.
                    DropdownMenu(expanded = showMenu.value, onDismissRequest = remember(showMenu) { CloseMenuAction(showMenu) }) {
                        // These navigation lambdas are not remembered, so each recomposition
                        // creates new ones; the items also get `showMenu` so they can read or
                        // change the menu's open state.
                        CYNOBEXTopBarMenuItems(
                            onBillingClick = { currentScreen.value = Screen.Billing },
                            onTelemetryClick = { currentScreen.value = Screen.Telemetry },
                            onSessionsClick = { currentScreen.value = Screen.Sessions },
                            onAdaptersClick = { currentScreen.value = Screen.Adapters },
                            onWiseAuthorityClick = { currentScreen.value = Screen.WiseAuthority },
                            onServicesClick = { currentScreen.value = Screen.Services },
                            onAuditClick = { currentScreen.value = Screen.Audit },
                            onLogsClick = { currentScreen.value = Screen.Logs },
                            onMemoryClick = { currentScreen.value = Screen.Memory },
                            onConfigClick = { currentScreen.value = Screen.Config },
                            onConsentClick = { currentScreen.value = Screen.Consent },
                            onSystemClick = { currentScreen.value = Screen.System },
                            onRuntimeClick = { currentScreen.value = Screen.Runtime },
                            onUsersClick = { currentScreen.value = Screen.Users },
                            showMenu = showMenu,
                        )
                    }
                }
            }
        },
    )
}
