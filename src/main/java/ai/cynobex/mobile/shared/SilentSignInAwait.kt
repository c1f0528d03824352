package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.auth.SilentSignInResult
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspend function that invokes the native silent sign-in callback and awaits the result.
 *
 * Returns a SilentSignInResult that indicates whether the sign-in succeeded,
 * failed with an error, or requires interactive login.
 */
internal suspend fun awaitSilentSignIn(
    googleSignInCallback: NativeSignInCallback,
): SilentSignInResult = suspendCancellableCoroutine { continuation ->
    val handler = SilentSignInHandler(continuation)

    // Stays suspended until the callback invokes the handler. If it never does, this returns only
    // through cancellation.
    googleSignInCallback.onSilentSignInRequested(handler)
}
