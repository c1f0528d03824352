/*
 * Calls the wrapped toggle callback and does nothing else.
 */
package ai.cynobex.mobile.shared.ui.screens

internal class ToggleSectionAction(
    private val onToggle: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onToggle()
    }
}
