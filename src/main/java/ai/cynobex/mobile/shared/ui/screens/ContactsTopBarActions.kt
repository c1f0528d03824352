/*
 * Composable row content for the contacts top bar that wires each button to a caller's callback,
 * shared state or the view model. Each button also registers a test handler through
 * testableWithHandler with the same action and a fixed tag, so tests can trigger it by that tag.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.platform.testableWithHandler
import ai.cynobex.mobile.shared.ui.theme.CynobexTokens
import ai.cynobex.mobile.shared.viewmodels.ContactsViewModel
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

// Top bar actions of the contacts screen: code and add buttons (hidden in picker mode) and refresh.
@Composable
internal fun RowScope.ContactsTopBarActions(
    pickerMode: Boolean,
    toggleCode: () -> Unit,
    loading: State<Boolean>,
    viewModel: ContactsViewModel,
    codeOpen: Boolean,
    tokens: CynobexTokens,
    addExpanded: MutableState<Boolean>,
) {
    if (!pickerMode) {
        IconButton(
            onClick = toggleCode,
            modifier = Modifier.testableWithHandler("btn_contact_code_open", onClick = toggleCode),
        ) { ContactsCodeOpenIcon(codeOpen, tokens) }
        // Flips the shared addExpanded flag, so a second tap turns it back off; whatever reads
        // that flag decides what opens.
        IconButton(
            onClick = { addExpanded.value = !addExpanded.value },
            modifier = Modifier.testableWithHandler(
                "btn_contacts_add_open",
                onClick = { addExpanded.value = !addExpanded.value },
            ),
        ) { ContactsAddIcon(tokens) }
    }
    // Refresh is disabled while loading is true. The test handler also checks loading.value at
    // call time, so a tag-triggered click during a load does nothing.
    IconButton(
        onClick = { viewModel.refresh() },
        enabled = !loading.value,
        modifier = Modifier.testableWithHandler(
            testTag = "btn_contacts_refresh",
            enabled = !loading.value,
            onClick = { if (!loading.value) viewModel.refresh() },
        ),
    ) { ContactsRefreshIcon(tokens, loading) }
}
