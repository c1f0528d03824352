package ai.cynobex.mobile.shared.auth

/** What a silent (no-UI) sign-in with the host's provider came to. */
sealed class SilentSignInResult {
    data class Success(val idToken: String, val email: String?, val provider: String) : SilentSignInResult()

    data class Error(val message: String) : SilentSignInResult()

    /** The user must sign in interactively; [code] is the provider's status code. */
    data class NeedsInteractiveLogin(val code: Int) : SilentSignInResult()
}
