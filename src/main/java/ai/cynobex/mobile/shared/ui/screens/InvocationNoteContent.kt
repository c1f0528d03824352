/*
 * Renders an accord invocation's binding note by passing it straight to InvocationBindingNote
 * inside a Column.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.models.federation.AccordInvocationDto
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

@Composable
internal fun ColumnScope.InvocationNoteContent(
    inv: AccordInvocationDto,
) {
    InvocationBindingNote(inv)
}
