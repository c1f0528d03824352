/*
 * Draws one filter chip per contact so the user can pick which key IDs belong to the new
 * community, reading and writing the caller's shared member set.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.models.federation.Contact
import ai.cynobex.mobile.shared.ui.primitives.Chip
import ai.cynobex.mobile.shared.ui.primitives.ChipKind
import ai.cynobex.mobile.shared.ui.primitives.ChipSpec

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
private fun FlowRowScope.CreateCommunityContactChips(
    contacts: List<Contact>,
    members: MutableState<Set<String>>,
) {
    contacts.forEach { c ->
        val on = c.keyId in members.value
        Chip(
            ChipSpec(
                label = nameOf(c.keyId, contacts),
                testTag = CommunityTags.createMember(c.keyId),
                kind = ChipKind.FILTER,
                selected = on,
                // Toggle this contact's membership
                onClick = { members.value = if (on) members.value - c.keyId else members.value + c.keyId },
            ),
        )
    }
}
