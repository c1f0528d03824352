package ai.cynobex.mobile.shared.viewmodels

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/** What the first-run Setup wizard has collected. */
data class SetupFormState(
    val username: String = "",
    val userPassword: String = "",
    val isGoogleAuth: Boolean = false,
    val googleIdToken: String? = null,
    val googleEmail: String? = null,
    val googleUserId: String? = null,
)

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
}
