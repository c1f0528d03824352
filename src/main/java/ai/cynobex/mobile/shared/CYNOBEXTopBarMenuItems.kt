/*
 * Renders fourteen fixed dropdown entries into the caller's ColumnScope, each with a label, a
 * Material icon and a click handler. Every handler first writes false into the showMenu state that
 * the caller passes in and owns, then runs that item's callback. Callbacks default to an empty
 * lambda, so an item the caller leaves unset still appears and still closes the menu. Entries
 * appear top to bottom in the order their DropdownMenuItem calls run below.
 */
package ai.cynobex.mobile.shared

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Dashboard
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Fingerprint
import androidx.compose.material.icons.filled.Hub
import androidx.compose.material.icons.filled.Memory
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.School
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Menu items for the top bar dropdown menu.
 * Each item closes the menu before running its action.
 *
 * @param onBillingClick Called when Billing menu item is clicked (optional)
 */
@Composable
fun ColumnScope.CYNOBEXTopBarMenuItems(
    onBillingClick: () -> Unit = {},
    onTelemetryClick: () -> Unit = {},
    onSessionsClick: () -> Unit = {},
    onAdaptersClick: () -> Unit = {},
    onWiseAuthorityClick: () -> Unit = {},
    onServicesClick: () -> Unit = {},
    onAuditClick: () -> Unit = {},
    onLogsClick: () -> Unit = {},
    onMemoryClick: () -> Unit = {},
    onConfigClick: () -> Unit = {},
    onConsentClick: () -> Unit = {},
    onSystemClick: () -> Unit = {},
    onRuntimeClick: () -> Unit = {},
    onUsersClick: () -> Unit = {},
    showMenu: MutableState<Boolean>
) {
    // The wrapper is remembered with onBillingClick as its key, so recomposition reuses the same
    // lambda unless the caller passes a different callback instance. The menu is closed before the
    // callback runs, so a callback that sets showMenu back to true leaves the menu open.
    val billingMenuClick = remember(onBillingClick) { { showMenu.value = false; onBillingClick() } }
    // The same string is used for the visible text and the icon's content description, which is
    // what accessibility services read for the icon.
    DropdownMenuItem(
        text = { Text("Billing") },
        onClick = billingMenuClick,
        leadingIcon = { Icon(Icons.Filled.People, "Billing") }
    )
    // Same close-then-invoke wrapper as Billing. Moving any of these remember and DropdownMenuItem
    // pairs moves that entry within the menu.
    val telemetryMenuClick = remember(onTelemetryClick) { { showMenu.value = false; onTelemetryClick() } }
    DropdownMenuItem(
        text = { Text("Telemetry") },
        onClick = telemetryMenuClick,
        leadingIcon = { Icon(Icons.Filled.Dashboard, "Telemetry") }
    )
    // Sessions reuses the People icon, which Billing and Users also use, so these entries differ
    // only by their label.
    val sessionsMenuClick = remember(onSessionsClick) { { showMenu.value = false; onSessionsClick() } }
    DropdownMenuItem(
        text = { Text("Sessions") },
        onClick = sessionsMenuClick,
        leadingIcon = { Icon(Icons.Filled.People, "Sessions") }
    )
    // Adapters and Runtime both use the Hub icon.
    val adaptersMenuClick = remember(onAdaptersClick) { { showMenu.value = false; onAdaptersClick() } }
    DropdownMenuItem(
        text = { Text("Adapters") },
        onClick = adaptersMenuClick,
        leadingIcon = { Icon(Icons.Filled.Hub, "Adapters") }
    )
    val wiseAuthorityMenuClick = remember(onWiseAuthorityClick) { { showMenu.value = false; onWiseAuthorityClick() } }
    DropdownMenuItem(
        text = { Text("Wise Authority") },
        onClick = wiseAuthorityMenuClick,
        leadingIcon = { Icon(Icons.Filled.School, "Wise Authority") }
    )
    // Services is the only entry with the Build icon.
    val servicesMenuClick = remember(onServicesClick) { { showMenu.value = false; onServicesClick() } }
    DropdownMenuItem(
        text = { Text("Services") },
        onClick = servicesMenuClick,
        leadingIcon = { Icon(Icons.Filled.Build, "Services") }
    )
    val auditMenuClick = remember(onAuditClick) { { showMenu.value = false; onAuditClick() } }
    DropdownMenuItem(
        text = { Text("Audit") },
        onClick = auditMenuClick,
        leadingIcon = { Icon(Icons.Filled.Search, "Audit") }
    )
    // Logs keeps the same order of steps: close the menu, then run onLogsClick.
    val logsMenuClick = remember(onLogsClick) { { showMenu.value = false; onLogsClick() } }
    DropdownMenuItem(
        text = { Text("Logs") },
        onClick = logsMenuClick,
        leadingIcon = { Icon(Icons.Filled.Description, "Logs") }
    )
    // Memory and System share the Memory icon.
    val memoryMenuClick = remember(onMemoryClick) { { showMenu.value = false; onMemoryClick() } }
    DropdownMenuItem(
        text = { Text("Memory") },
        onClick = memoryMenuClick,
        leadingIcon = { Icon(Icons.Filled.Memory, "Memory") }
    )
    val configMenuClick = remember(onConfigClick) { { showMenu.value = false; onConfigClick() } }
    DropdownMenuItem(
        text = { Text("Config") },
        onClick = configMenuClick,
        leadingIcon = { Icon(Icons.Filled.Settings, "Config") }
    )
    // Consent is the only entry with the Fingerprint icon.
    val consentMenuClick = remember(onConsentClick) { { showMenu.value = false; onConsentClick() } }
    DropdownMenuItem(
        text = { Text("Consent") },
        onClick = consentMenuClick,
        leadingIcon = { Icon(Icons.Filled.Fingerprint, "Consent") }
    )
    val systemMenuClick = remember(onSystemClick) { { showMenu.value = false; onSystemClick() } }
    DropdownMenuItem(
        text = { Text("System") },
        onClick = systemMenuClick,
        leadingIcon = { Icon(Icons.Filled.Memory, "System") }
    )
    // Runtime's wrapper is keyed on onRuntimeClick alone, like every other entry here.
    val runtimeMenuClick = remember(onRuntimeClick) { { showMenu.value = false; onRuntimeClick() } }
    DropdownMenuItem(
        text = { Text("Runtime") },
        onClick = runtimeMenuClick,
        leadingIcon = { Icon(Icons.Filled.Hub, "Runtime") }
    )
    // Users is the last entry, so it sits at the bottom of the menu.
    val usersMenuClick = remember(onUsersClick) { { showMenu.value = false; onUsersClick() } }
    DropdownMenuItem(
        text = { Text("Users") },
        onClick = usersMenuClick,
        leadingIcon = { Icon(Icons.Filled.People, "Users") }
    )
}
