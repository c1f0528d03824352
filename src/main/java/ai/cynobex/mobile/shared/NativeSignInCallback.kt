package ai.cynobex.mobile.shared

/**
 * Callback interface for native sign-in operations.
 */
interface NativeSignInCallback {
    /**
     * Called when native Google Sign-In is requested.
     * The implementation should call the native SDK and call onResult with the result.
     */
    fun onGoogleSignInRequested(onResult: (NativeSignInResult) -> Unit)

    /**
     * Called when silent Google Sign-In is requested.
     * The implementation should attempt to sign in silently without showing UI.
     */
    fun onSilentSignInRequested(onResult: (NativeSignInResult) -> Unit)
}
