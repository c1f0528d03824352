package ai.cynobex.mobile.shared.viewmodels

import ai.cynobex.mobile.shared.models.ConnectNodeResult
import ai.cynobex.mobile.shared.models.NodeAuthStatus
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The wizard's steps in order. NODE_AUTH is only on the node flow, which ends with
 * OPTIONAL_FEATURES; the other flow ends with ACCOUNT_AND_CONFIRMATION. COMPLETE follows a
 * successful submit.
 */
enum class SetupStep(val title: String) {
    WELCOME("Welcome"),
    TEMPLATE_SELECTION("Agent template"),
    LLM_CONFIGURATION("Language model"),
    NODE_AUTH("Node authorisation"),
    OPTIONAL_FEATURES("Optional features"),
    ACCOUNT_AND_CONFIRMATION("Account and confirmation"),
    COMPLETE("Done"),
}

/** An agent template the server offers. */
@Serializable
data class AgentTemplateInfo(
    val id: String,
    val name: String,
    val description: String = "",
)

/** What the wizard sends to finish setup. */
@Serializable
data class CompleteSetupRequest(
    @SerialName("template_id") val templateId: String?,
    @SerialName("llm_base_url") val llmBaseUrl: String?,
    @SerialName("llm_model") val llmModel: String?,
    @SerialName("llm_api_key") val llmApiKey: String?,
    @SerialName("node_url") val nodeUrl: String?,
    @SerialName("device_code") val deviceCode: String?,
    @SerialName("accord_metrics_consent") val accordMetricsConsent: Boolean,
    @SerialName("admin_username") val adminUsername: String?,
    @SerialName("admin_password") val adminPassword: String?,
)

/** The server's answer to a setup submit; [error] tells why it failed. */
@Serializable
data class CompleteSetupResponse(
    val success: Boolean,
    val message: String? = null,
    val error: String? = null,
)

/** What the first-run Setup wizard has collected. */
data class SetupFormState(
    val username: String = "",
    val userPassword: String = "",
    val isGoogleAuth: Boolean = false,
    val googleIdToken: String? = null,
    val googleEmail: String? = null,
    val googleUserId: String? = null,
    val currentStep: SetupStep = SetupStep.WELCOME,
    val templates: List<AgentTemplateInfo> = emptyList(),
    val selectedTemplateId: String? = null,
    val llmBaseUrl: String = "",
    val llmModel: String = "",
    val llmApiKey: String = "",
    val isNodeFlow: Boolean = false,
    val nodeUrl: String = "",
    val nodeConnecting: Boolean = false,
    val nodeConnection: ConnectNodeResult? = null,
    val nodeAuthStatus: String? = null,
    val nodeAuthorized: Boolean = false,
    val accordMetricsConsent: Boolean = false,
    val isSubmitting: Boolean = false,
    val errorMessage: String? = null,
) {
    /** Whether every field the current step requires is filled in. */
    fun canProceedFromCurrentStep(): Boolean = when (currentStep) {
        SetupStep.WELCOME, SetupStep.OPTIONAL_FEATURES -> true
        SetupStep.TEMPLATE_SELECTION -> selectedTemplateId != null
        SetupStep.LLM_CONFIGURATION -> llmBaseUrl.isNotBlank() && llmModel.isNotBlank()
        SetupStep.NODE_AUTH -> nodeAuthorized
        SetupStep.ACCOUNT_AND_CONFIRMATION -> username.isNotBlank() && userPassword.isNotEmpty()
        SetupStep.COMPLETE -> false
    }

    /** The steps of the flow chosen so far, in order. */
    val steps: List<SetupStep>
        get() = if (isNodeFlow) {
            SetupStep.entries.filter { it != SetupStep.ACCOUNT_AND_CONFIRMATION }
        } else {
            SetupStep.entries.filter { it != SetupStep.NODE_AUTH }
        }
}

/** The first-run Setup wizard's state. */
class SetupViewModel : ViewModel() {
    private val _state = MutableStateFlow(SetupFormState())
    val state: StateFlow<SetupFormState> = _state.asStateFlow()

    fun resetState() {
        _state.value = SetupFormState()
    }

    /** Whether setup follows a host sign-in, and that sign-in's token, email and user id. */
    fun setGoogleAuthState(isGoogleAuth: Boolean, idToken: String?, email: String?, userId: String?) {
        _state.update { it.copy(isGoogleAuth = isGoogleAuth, googleIdToken = idToken, googleEmail = email, googleUserId = userId) }
    }

    /** Moves to the next step of the flow, unless the current one lacks a required field. */
    fun nextStep() {
        _state.update { s ->
            if (!s.canProceedFromCurrentStep()) {
                s
            } else {
                s.copy(currentStep = s.steps[s.steps.indexOf(s.currentStep) + 1], errorMessage = null)
            }
        }
    }

    /** Moves back one step; backing out of NODE_AUTH leaves the node flow. */
    fun previousStep() {
        _state.update { s ->
            when {
                s.currentStep == SetupStep.NODE_AUTH -> s.copy(
                    currentStep = SetupStep.LLM_CONFIGURATION, isNodeFlow = false, nodeConnection = null,
                    nodeAuthStatus = null, nodeAuthorized = false, errorMessage = null,
                )
                s.currentStep == SetupStep.WELCOME || s.currentStep == SetupStep.COMPLETE -> s
                else -> s.copy(currentStep = s.steps[s.steps.indexOf(s.currentStep) - 1], errorMessage = null)
            }
        }
    }

    suspend fun loadTemplates(block: suspend () -> List<AgentTemplateInfo>) {
        try {
            val templates = block()
            _state.update { it.copy(templates = templates, errorMessage = null) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            _state.update { it.copy(errorMessage = "Could not load templates: ${e.message}") }
        }
    }

    fun setSelectedTemplate(templateId: String) {
        _state.update { it.copy(selectedTemplateId = templateId) }
    }

    fun updateLlmBaseUrl(url: String) {
        _state.update { it.copy(llmBaseUrl = url) }
    }

    fun updateLlmModel(model: String) {
        _state.update { it.copy(llmModel = model) }
    }

    fun updateLlmApiKey(key: String) {
        _state.update { it.copy(llmApiKey = key) }
    }

    /** Uses a discovered local server as the agent's language model. */
    fun selectLocalServer(server: DiscoveredLlmServer) {
        _state.update { it.copy(llmBaseUrl = server.url, llmModel = server.model, llmApiKey = "") }
    }

    fun updateNodeUrl(url: String) {
        _state.update { it.copy(nodeUrl = url, nodeConnection = null, nodeAuthStatus = null, nodeAuthorized = false) }
    }

    /** The node flow: the agent is authorised on a node instead of using its own model and account. */
    fun enterNodeFlow() {
        _state.update { it.copy(isNodeFlow = true, currentStep = SetupStep.NODE_AUTH, errorMessage = null) }
    }

    /** Connects to the node at the state's URL through [block]; a failure is shown as the error. */
    suspend fun startNodeConnection(block: suspend (String) -> ConnectNodeResult) {
        val nodeUrl = _state.value.nodeUrl.trim()
        _state.update { it.copy(nodeConnecting = true, nodeConnection = null, nodeAuthStatus = null, nodeAuthorized = false, errorMessage = null) }
        try {
            val result = block(nodeUrl)
            _state.update { it.copy(nodeConnecting = false, nodeConnection = result, nodeAuthStatus = "pending") }
        } catch (e: CancellationException) {
            _state.update { it.copy(nodeConnecting = false) }
            throw e
        } catch (e: Exception) {
            _state.update { it.copy(nodeConnecting = false, errorMessage = "Could not connect to the node: ${e.message}") }
        }
    }

    /** Asks through [block] whether the device code was authorised; failures reach the caller. */
    suspend fun pollNodeAuthStatus(block: suspend (deviceCode: String, portalUrl: String) -> NodeAuthStatus) {
        val connection = _state.value.nodeConnection ?: return
        val status = block(connection.deviceCode, connection.portalUrl)
        _state.update {
            if (it.nodeConnection != connection) it else it.copy(nodeAuthStatus = status.status, nodeAuthorized = status.authorized)
        }
    }

    fun setAccordMetricsConsent(consent: Boolean) {
        _state.update { it.copy(accordMetricsConsent = consent) }
    }

    fun updateUsername(username: String) {
        _state.update { it.copy(username = username) }
    }

    fun updatePassword(password: String) {
        _state.update { it.copy(userPassword = password) }
    }

    /**
     * Submits the collected setup through [block]. A step that lacks a required field is refused
     * here without a call; a refusal or failure is kept as the error.
     */
    suspend fun completeSetup(block: suspend (CompleteSetupRequest) -> CompleteSetupResponse): CompleteSetupResponse {
        val s = _state.value
        if (!s.canProceedFromCurrentStep()) {
            val error = "Fill in the required fields first"
            _state.update { it.copy(errorMessage = error) }
            return CompleteSetupResponse(success = false, error = error)
        }
        val request = CompleteSetupRequest(
            templateId = s.selectedTemplateId,
            llmBaseUrl = s.llmBaseUrl.trim().takeUnless { s.isNodeFlow },
            llmModel = s.llmModel.trim().takeUnless { s.isNodeFlow },
            llmApiKey = s.llmApiKey.takeUnless { s.isNodeFlow || it.isBlank() },
            nodeUrl = s.nodeConnection?.portalUrl.takeIf { s.isNodeFlow },
            deviceCode = s.nodeConnection?.deviceCode.takeIf { s.isNodeFlow },
            accordMetricsConsent = s.accordMetricsConsent,
            adminUsername = s.username.takeUnless { s.isNodeFlow },
            adminPassword = s.userPassword.takeUnless { s.isNodeFlow },
        )
        _state.update { it.copy(isSubmitting = true, errorMessage = null) }
        try {
            val result = block(request)
            _state.update { it.copy(isSubmitting = false, errorMessage = if (result.success) null else result.error ?: "Setup failed") }
            return result
        } catch (e: Exception) {
            _state.update { it.copy(isSubmitting = false, errorMessage = "Setup failed: ${e.message}") }
            throw e
        }
    }
}
