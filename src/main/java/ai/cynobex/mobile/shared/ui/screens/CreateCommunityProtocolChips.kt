/*
 * Offers four governance protocols as single-select chips, storing the picked protocol key in the
 * caller's state.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.ui.primitives.Chip
import ai.cynobex.mobile.shared.ui.primitives.ChipKind
import ai.cynobex.mobile.shared.ui.primitives.ChipSpec

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
private fun FlowRowScope.CreateCommunityProtocolChips(choice: MutableState<String>) {
    // Each key is the stored value and also forms the label and test tag, so "majority" reads
    // string "community_protocol_majority"; any other stored value selects no chip.
    listOf("founder_only", "unanimous", "majority", "quorum").forEach { p ->
        Chip(
            ChipSpec(
                label = s("community_protocol_$p"),
                testTag = CommunityTags.protocolOption(p),
                kind = ChipKind.CHOICE,
                selected = choice.value == p,
                onClick = { choice.value = p },
            ),
        )
    }
}
