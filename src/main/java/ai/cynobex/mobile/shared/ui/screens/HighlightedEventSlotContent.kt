/*
 * Same as EventSlotContent, but calls EventSlot with true as the second argument for the given
 * event.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.models.federation.AccordEventDto
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

@Composable
internal fun ColumnScope.HighlightedEventSlotContent(
    ev: AccordEventDto,
) {
    EventSlot(ev, true)
}
