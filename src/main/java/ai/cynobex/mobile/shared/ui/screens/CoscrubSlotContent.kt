/*
 * Lets a Column's content render a pending coscrub entry by passing it unchanged to CoscrubSlot.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.models.federation.PendingCoscrubDto
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

@Composable
internal fun ColumnScope.CoscrubSlotContent(
    entry: PendingCoscrubDto,
) {
    CoscrubSlot(entry)
}
