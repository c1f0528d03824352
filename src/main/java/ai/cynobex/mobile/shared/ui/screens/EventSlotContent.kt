/*
 * Renders an accord event through EventSlot with false as the second argument, where the
 * highlighted variant passes true.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.models.federation.AccordEventDto
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

@Composable
internal fun ColumnScope.EventSlotContent(
    ev: AccordEventDto,
) {
    EventSlot(ev, false)
}
