/*
 * Consent callback that ignores every value it is given.
 */
package ai.cynobex.mobile.shared.ui.screens

internal object NoOpConsentListener : (Boolean) -> Unit {
    override fun invoke(consent: Boolean) {
    }
}
