/*
 * Runs the first-run setup wizard. SetupScreen reads SetupViewModel's state flow, shows the
 * composable for the current SetupStep under a shared Back/Next row, and leaves moving between
 * steps to OnNextClick and OnBackClick. Each step composable reads the same SetupFormState
 * snapshot and writes back through the view model's update methods. Network calls go through
 * CYNOBEXApiClient, either handed to the view model as lambdas or launched from the node step. The
 * local-LLM discovery state is held at the top, so it outlives the model step leaving composition,
 * and the node step polls authorisation in a LaunchedEffect keyed on the connection.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import ai.cynobex.mobile.shared.platform.testable
import ai.cynobex.mobile.shared.platform.testableClickable
import ai.cynobex.mobile.shared.platform.testableVerticalScroll
import ai.cynobex.mobile.shared.platform.testableWithHandler
import ai.cynobex.mobile.shared.ui.components.LocalLlmDiscoverySection
import ai.cynobex.mobile.shared.ui.components.LocalLlmDiscoveryState
import ai.cynobex.mobile.shared.ui.primitives.rememberTextInputDriver
import ai.cynobex.mobile.shared.viewmodels.SetupFormState
import ai.cynobex.mobile.shared.viewmodels.SetupStep
import ai.cynobex.mobile.shared.viewmodels.SetupViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The first-run wizard, one step at a time with Back and Next; Next is enabled only when the
 * step has what it needs, and the last step submits the setup.
 */
@Composable
fun SetupScreen(
    viewModel: SetupViewModel,
    apiClient: CYNOBEXApiClient,
    onSetupComplete: () -> Unit,
    onBackToLogin: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The State object itself, not only its value, is handed to the click handlers. Those handlers
    // are remembered per view model, so a captured value would go stale after the first
    // composition, while the holder always yields the current state.
    val stateHolder = viewModel.state.collectAsState()
    val state = stateHolder.value
    val coroutineScope = rememberCoroutineScope()
    // Keyed only on viewModel, each handler is built once per view model, so a new apiClient
    // passed in later does not rebuild it.
    val onNext = remember(viewModel) { OnNextClick(coroutineScope, viewModel, stateHolder, apiClient) }
    val onBack = remember(viewModel) { OnBackClick(coroutineScope, viewModel, stateHolder, apiClient) }
    val discovery = remember { LocalLlmDiscoveryState() }
    val steps = state.steps

    Column(
        modifier.fillMaxSize().padding(24.dp).testableVerticalScroll("setup"),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text("Set up the agent", style = MaterialTheme.typography.headlineSmall)
        // The step number is the current step's position in state.steps plus one, so the third
        // entry reads "Step 3 of N". A current step missing from the list gives indexOf -1 and
        // reads "Step 0".
        Text(
            "Step ${steps.indexOf(state.currentStep) + 1} of ${steps.size}: ${state.currentStep.title}",
            Modifier.testable("text_setup_step"),
            style = MaterialTheme.typography.titleMedium,
        )
        // Kotlin requires a when over an enum subject to be exhaustive here, so any new SetupStep
        // value must get a branch.
        when (state.currentStep) {
            SetupStep.WELCOME -> WelcomeStep(onBackToLogin)
            SetupStep.TEMPLATE_SELECTION -> TemplateStep(viewModel, apiClient, state)
            SetupStep.LLM_CONFIGURATION -> LlmStep(viewModel, apiClient, state, discovery)
            SetupStep.NODE_AUTH -> NodeAuthStep(viewModel, apiClient, state)
            SetupStep.OPTIONAL_FEATURES -> OptionalFeaturesStep(viewModel, state)
            SetupStep.ACCOUNT_AND_CONFIRMATION -> AccountStep(viewModel, state)
            // On COMPLETE, the Back/Next row below is skipped and a single Continue button hands
            // control back to the caller.
            SetupStep.COMPLETE -> {
                Text("The agent is set up. Continue to sign in with the new account.")
                Button(onClick = onSetupComplete, modifier = Modifier.testableWithHandler("btn_setup_finish", onClick = onSetupComplete)) {
                    Text("Continue")
                }
            }
        }
        state.errorMessage?.let { Text(it, Modifier.testable("text_setup_error"), color = MaterialTheme.colorScheme.error) }
        if (state.currentStep != SetupStep.COMPLETE) {
            // The last step depends on the flow: it is the account step, or optional features when
            // isNodeFlow is set. This only changes Next's label to "Finish setup"; what Next does
            // is up to OnNextClick.
            val isFinal = state.currentStep == SetupStep.ACCOUNT_AND_CONFIRMATION ||
                (state.isNodeFlow && state.currentStep == SetupStep.OPTIONAL_FEATURES)
            // Next needs both the step's own check and no submission in progress, so it stays
            // disabled while the spinner shows.
            val canNext = state.canProceedFromCurrentStep() && !state.isSubmitting
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                // The welcome step has no Back button, because its own "Back to login" button is
                // the way out from there.
                if (state.currentStep != SetupStep.WELCOME) {
                    OutlinedButton(onClick = onBack, enabled = !state.isSubmitting, modifier = Modifier.testableWithHandler("btn_setup_back", enabled = !state.isSubmitting, onClick = onBack)) {
                        Text("Back")
                    }
                }
                Button(onClick = onNext, enabled = canNext, modifier = Modifier.testableWithHandler("btn_setup_next", enabled = canNext, onClick = onNext)) {
                    Text(if (isFinal) "Finish setup" else "Next")
                }
                if (state.isSubmitting) CircularProgressIndicator()
            }
        }
    }
}

@Composable
private fun WelcomeStep(onBackToLogin: () -> Unit) {
    // The expanded flag lives in remember, so it returns to collapsed whenever the welcome step
    // leaves composition and comes back.
    val detailsExpanded = remember { mutableStateOf(false) }
    val toggleDetails = remember { ToggleDetailsClick(detailsExpanded) }
    Text("This wizard sets up the agent on its first run: its template, its language model or a node, optional features and the first account.")
    TextButton(onClick = toggleDetails, modifier = Modifier.testableWithHandler("btn_toggle_details", onClick = toggleDetails)) {
        Text(if (detailsExpanded.value) "Hide details" else "Show details")
    }
    if (detailsExpanded.value) {
        Text(
            "Choose a template for the agent's behaviour, then either a language model of your own (a local server or " +
                "any compatible endpoint with its key) or a node reached through the portal, which authorises this " +
                "agent with a code. The account you create last is the agent's administrator.",
            Modifier.testable("text_setup_details"),
        )
    }
    TextButton(onClick = onBackToLogin, modifier = Modifier.testableWithHandler("btn_back_to_login", onClick = onBackToLogin)) {
        Text("Back to login")
    }
}

@Composable
private fun TemplateStep(viewModel: SetupViewModel, apiClient: CYNOBEXApiClient, state: SetupFormState) {
    // Keyed on Unit, this effect runs once each time the step enters composition. It fetches only
    // when no templates are loaded, so stepping back and forth does not refetch, and the fetch is
    // passed as a lambda for loadTemplates to run.
    LaunchedEffect(Unit) {
        if (state.templates.isEmpty()) viewModel.loadTemplates { apiClient.getSetupTemplates() }
    }
    Text("Choose what kind of agent to set up.")
    // An empty list shows only the spinner, whether the fetch is still running or returned no
    // templates.
    if (state.templates.isEmpty()) CircularProgressIndicator()
    state.templates.forEach { template ->
        val select = remember(template) { TemplateSelectAction(viewModel, template) }
        Row(Modifier.fillMaxWidth().testableClickable("template_${template.id}", onClick = select), verticalAlignment = Alignment.CenterVertically) {
            RadioButton(selected = state.selectedTemplateId == template.id, onClick = select)
            Column {
                Text(template.name, style = MaterialTheme.typography.titleSmall)
                Text(template.description, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

@Composable
private fun LlmStep(viewModel: SetupViewModel, apiClient: CYNOBEXApiClient, state: SetupFormState, discovery: LocalLlmDiscoveryState) {
    Text("Give the agent a language model: a local server, or any compatible endpoint.")
    // discovery is owned by SetupScreen, so servers it has found stay listed when the user leaves
    // this step and returns. Picking a server calls selectLocalServer.
    LocalLlmDiscoverySection(discovery, apiClient, onServerSelected = viewModel::selectLocalServer)
    SetupTextField("input_llm_base_url", state.llmBaseUrl, viewModel::updateLlmBaseUrl, "Server URL (required)")
    SetupTextField("input_llm_model", state.llmModel, viewModel::updateLlmModel, "Model (required)")
    SetupTextField("input_llm_api_key", state.llmApiKey, viewModel::updateLlmApiKey, "API key (if the server needs one)", password = true)
    // Remembered per view model, so the whole card reuses one click action across recompositions.
    val portalClick = remember(viewModel) { PortalNodeClick(viewModel) }
    Card(Modifier.width(420.dp).testableClickable("card_portal_node", onClick = portalClick)) {
        Column(Modifier.padding(16.dp)) {
            Text("Use a node through the portal", style = MaterialTheme.typography.titleSmall)
            Text("The node provides the model; this agent is authorised on it with a code.", style = MaterialTheme.typography.bodySmall)
        }
    }
}

@Composable
private fun NodeAuthStep(viewModel: SetupViewModel, apiClient: CYNOBEXApiClient, state: SetupFormState) {
    // checkError and isChecking belong to this step, so they reset whenever the step leaves
    // composition.
    val coroutineScope = rememberCoroutineScope()
    val checkError = remember { mutableStateOf<String?>(null) }
    val isChecking = remember { mutableStateOf(false) }
    val connection = state.nodeConnection
    Text("Connect to the node, then authorise this agent there with the code shown.")
    SetupTextField("input_node_url", state.nodeUrl, viewModel::updateNodeUrl, "Node URL")
    // The connect call runs in this composable's scope, so it is cancelled if the step leaves
    // composition mid-request.
    val connect: () -> Unit = { coroutineScope.launch { startNodeConnectionStep(viewModel, apiClient) } }
    // Connect is disabled for a blank URL and while a connection is under way, so requests cannot
    // overlap. Once a connection exists, the button reads "Connect again".
    val canConnect = state.nodeUrl.isNotBlank() && !state.nodeConnecting
    Button(onClick = connect, enabled = canConnect, modifier = Modifier.testableWithHandler("btn_node_connect", enabled = canConnect, onClick = connect)) {
        Text(if (connection == null) "Connect" else "Connect again")
    }
    if (state.nodeConnecting) CircularProgressIndicator()
    if (connection != null) {
        Text("Open ${connection.verificationUri} and enter the code:")
        Text(connection.userCode, Modifier.testable("text_node_user_code"), style = MaterialTheme.typography.headlineMedium)
        Text(
            when {
                state.nodeAuthorized -> "Authorised."
                // Only the exact status "expired" gets its own message; any other status that is
                // not yet authorised reads as waiting.
                state.nodeAuthStatus == "expired" -> "The code expired; connect again."
                else -> "Waiting for authorisation..."
            },
            Modifier.testable("text_node_auth_status"),
        )
        checkError.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        // Polls until the code is authorised or expires, at the interval the server gave.
        LaunchedEffect(connection) {
            // Reads viewModel.state.value instead of the state parameter, because that parameter
            // is the snapshot taken when the effect started and never changes inside the loop.
            while (!viewModel.state.value.nodeAuthorized && viewModel.state.value.nodeAuthStatus != "expired") {
                // The interval is in seconds and the wait comes before every check, including the
                // first. For example, an interval of 5 waits 5000 ms, and the 1000L factor keeps
                // the product a Long.
                delay(connection.interval * 1000L)
                isChecking.value = true
                checkError.value = null
                checkNodeAuthStatus(viewModel, apiClient, checkError, isChecking)
            }
        }
    }
}

@Composable
private fun OptionalFeaturesStep(viewModel: SetupViewModel, state: SetupFormState) {
    // The toggle is built afresh with the current state on every recomposition rather than
    // remembered. During submission the Switch gets a no-op listener, while the row's click still
    // goes to this toggle.
    val toggle = ConsentToggleAction(viewModel, state)
    Row(Modifier.width(420.dp).testableClickable("row_accord_metrics", onClick = toggle), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text("Share anonymous metrics", style = MaterialTheme.typography.titleSmall)
            Text("Optional: lets the agent report anonymous quality metrics. You can change this later.", style = MaterialTheme.typography.bodySmall)
        }
        Switch(
            checked = state.accordMetricsConsent,
            onCheckedChange = if (state.isSubmitting) NoOpConsentListener else ConsentChangeListener(viewModel),
            modifier = Modifier.testable("switch_accord_metrics"),
        )
    }
}

@Composable
private fun AccountStep(viewModel: SetupViewModel, state: SetupFormState) {
    Text("Create the agent's administrator account.")
    SetupTextField("input_setup_username", state.username, viewModel::updateUsername, "Username (required)")
    SetupTextField("input_setup_password", state.userPassword, viewModel::updatePassword, "Password (required)", password = true)
    // Shows the chosen template's name, or the raw selected id when that id is not among the
    // loaded templates.
    val template = state.templates.firstOrNull { it.id == state.selectedTemplateId }?.name ?: state.selectedTemplateId
    Text(
        "Template: $template\nModel: ${state.llmModel} at ${state.llmBaseUrl}\n" +
            "Anonymous metrics: ${if (state.accordMetricsConsent) "shared" else "not shared"}",
        Modifier.testable("text_setup_summary"),
    )
}

/** A wizard text field, [tag]ged for the tests, which can type into it; [password] hides the text. */
@Composable
private fun SetupTextField(tag: String, value: String, onValueChange: (String) -> Unit, label: String, password: Boolean = false) {
    // The driver gets the same tag, value and change callback as the field, so text typed through
    // it reaches the same view-model update as typing by hand.
    rememberTextInputDriver(tag, value, onValueChange = onValueChange)
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        singleLine = true,
        visualTransformation = if (password) PasswordVisualTransformation() else VisualTransformation.None,
        modifier = Modifier.width(420.dp).testable(tag),
    )
}
