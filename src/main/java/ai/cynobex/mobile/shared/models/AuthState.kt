package ai.cynobex.mobile.shared.models

/**
 * Authentication state representing current auth status.
 */
sealed class AuthState {
    /**
     * Initial state or logged out
     */
    data object Unauthenticated : AuthState()

    /**
     * User is authenticated with valid token
     */
    data class Authenticated(
        val token: String,
        val user: UserInfo,
    ) : AuthState()

    /**
     * Authentication is in progress
     */
    data object Loading : AuthState()

    /**
     * Authentication failed with error
     */
    data class Error(
        val message: String,
        val throwable: Throwable? = null,
    ) : AuthState()
}
