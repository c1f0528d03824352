/*
 * Deprecated interactive and silent sign-in requests that both deliver a NativeSignInResult, with
 * the same method signatures as NativeSignInCallback.
 */
package ai.cynobex.mobile.shared

/**
 * Legacy callback interface.
 * @deprecated Use NativeSignInCallback instead
 */
@Deprecated("Use NativeSignInCallback instead", ReplaceWith("NativeSignInCallback"))
interface LegacyGoogleSignInCallback {
    fun onGoogleSignInRequested(onResult: (NativeSignInResult) -> Unit)
    fun onSilentSignInRequested(onResult: (NativeSignInResult) -> Unit)
}
