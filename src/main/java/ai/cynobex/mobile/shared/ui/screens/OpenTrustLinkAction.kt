/*
 * Opens a fixed trust page through the supplied UriHandler each time this function value is
 * invoked.
 */
package ai.cynobex.mobile.shared.ui.screens

import androidx.compose.ui.platform.UriHandler

internal class OpenTrustLinkAction(
    private val uriHandler: UriHandler
) : () -> Unit {
    override fun invoke() {
        uriHandler.openUri("https://vendor.example/trust")
    }
}
