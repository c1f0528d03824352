/*
 * Converts the native sign-in callback's result into a SilentSignInResult and resumes the
 * coroutine suspended in awaitSilentSignIn. The caller receives a success, an error, or a request
 * for interactive login.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.auth.SilentSignInResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Handler for silent sign-in result.
 *
 * Maps each NativeSignInResult variant to the corresponding
 * SilentSignInResult and resumes the continuation.
 */
internal class SilentSignInHandler(
    private val continuation: CancellableContinuation<SilentSignInResult>,
) : (NativeSignInResult) -> Unit {
    override fun invoke(result: NativeSignInResult) {
        // Cancelled also maps to interactive login, with 12501.
        val silentResult = when (result) {
            is NativeSignInResult.Success -> SilentSignInResult.Success(
                idToken = result.idToken,
                email = result.email,
                provider = result.provider,
            )
            is NativeSignInResult.Error -> {
                // SIGN_IN_REQUIRED (status code 4) means interactive login is needed
                val needsInteractive = result.message.contains("SIGN_IN_REQUIRED") ||
                        result.message.startsWith("4:")
                // A message such as "4: ..." or one containing SIGN_IN_REQUIRED takes this branch.
                // Any other message becomes an Error that keeps the original text.
                if (needsInteractive) {
                    SilentSignInResult.NeedsInteractiveLogin(4)
                } else {
                    SilentSignInResult.Error(result.message)
                }
            }
            is NativeSignInResult.Cancelled -> SilentSignInResult.NeedsInteractiveLogin(12501)
        }
        // A continuation can be resumed only once, so the native side must invoke this handler
        // once per request.
        continuation.resume(silentResult)
    }
}
