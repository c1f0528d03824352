/*
 * Models a native sign-in outcome as success, an error with a message, or cancellation.
 */
package ai.cynobex.mobile.shared

/**
 * Result from native sign-in.
 */
sealed class NativeSignInResult {
    /**
     * Only the email and display name may be null.
     */
    data class Success(
        val idToken: String,
        val userId: String,
        val email: String?,
        val displayName: String?,
        val provider: String
    ) : NativeSignInResult()

    data class Error(val message: String) : NativeSignInResult()
    object Cancelled : NativeSignInResult()
}
