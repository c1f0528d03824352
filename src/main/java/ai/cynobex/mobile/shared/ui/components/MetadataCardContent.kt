/*
 * Renders the expanded editor for one skill draft's name, description, version, category and tags.
 * Every field shows a value read from the draft the class was built with, and every edit goes
 * straight to a callback, so the screen changes only when the caller rebuilds this with an updated
 * draft. Whether the category menu is open lives in a MutableState that the caller owns. The chip
 * click, the menu's dismiss handler and CategoryMenuItems all read or write that one flag. The tag
 * row lists the draft's tags and then an add chip that only asks the caller to open a dialog.
 */
package ai.cynobex.mobile.shared.ui.components

import ai.cynobex.mobile.shared.models.SkillCategory
import ai.cynobex.mobile.shared.models.SkillDraft
import ai.cynobex.mobile.shared.platform.testable
import ai.cynobex.mobile.shared.platform.testableClickable
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Expanded body of the Skill Studio metadata card: name, description,
 * version, category selector and tag list editors.
 */
internal class MetadataCardContent(
    private val draft: SkillDraft,
    private val onUpdateName: (String) -> Unit,
    private val onUpdateDescription: (String) -> Unit,
    private val onUpdateVersion: (String) -> Unit,
    private val showCategoryMenu: MutableState<Boolean>,
    private val onUpdateCategory: (SkillCategory) -> Unit,
    private val onRemoveTag: (String) -> Unit,
    private val onShowAddTagDialog: () -> Unit,
) {
/**
 * Because this is an extension on AnimatedVisibilityScope, it can only be called where such a
 * scope is the receiver, such as inside an AnimatedVisibility content lambda.
 */
@Composable
fun AnimatedVisibilityScope.Content() {
        // The 12dp spacing goes between each direct child, including the divider and the trailing
        // spacer, inside 16dp side padding and 8dp top and bottom padding.
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            HorizontalDivider()

            // Name
            OutlinedTextField(
                value = draft.name,
                onValueChange = onUpdateName,
                label = SkillStudioCardsComposables.nameLabel,
                placeholder = SkillStudioCardsComposables.namePlaceholder,
                supportingText = SkillStudioCardsComposables.nameSupportingText,
                singleLine = true,
                modifier = Modifier.fillMaxWidth().testable("input_skill_name"),
            )

            // Description
            OutlinedTextField(
                value = draft.description,
                onValueChange = onUpdateDescription,
                label = SkillStudioCardsComposables.descriptionLabel,
                placeholder = SkillStudioCardsComposables.descriptionPlaceholder,
                maxLines = 4,
                minLines = 2,
                modifier = Modifier.fillMaxWidth().testable("input_skill_description"),
            )

            // Version and Category row
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Version
                OutlinedTextField(
                    value = draft.version,
                    onValueChange = onUpdateVersion,
                    label = SkillStudioCardsComposables.versionLabel,
                    singleLine = true,
                    modifier = Modifier.weight(1f).testable("input_skill_version"),
                )

                // Category selector
                Box(modifier = Modifier.weight(1f)) {
                    // The field shows the category's displayName, not the enum value itself.
                    val currentCategory = draft.category
                    val categoryLabel = currentCategory.displayName

                    // The field is read-only and its onValueChange does nothing, so typing never
                    // changes the category. The menu opens only when testableClickable sets the
                    // shared flag to true.
                    OutlinedTextField(
                        value = categoryLabel,
                        onValueChange = { },
                        label = SkillStudioCardsComposables.categoryLabel,
                        readOnly = true,
                        singleLine = true,
                        trailingIcon = categoryChipTrailingIcon(showCategoryMenu),
                        modifier = Modifier.fillMaxWidth().testableClickable("chip_category") { showCategoryMenu.value = true },
                    )

                    // The menu is anchored to the enclosing Box, so it lines up under the category
                    // field. Its visibility comes entirely from the shared flag, and a dismiss
                    // request clears that flag.
                    DropdownMenu(
                        expanded = showCategoryMenu.value,
                        onDismissRequest = { showCategoryMenu.value = false },
                    ) {
                        // CategoryMenuItems gets both the update callback and the same
                        // MutableState used above, so selection and closing act on one shared open
                        // flag.
                        CategoryMenuItems(onUpdateCategory, showCategoryMenu)
                    }
                }
            }

            // Tags
            Column {
                Text(
                    text = "Tags",
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                // The inner Column has no spacing of its own, so this 4dp gap keeps the label
                // closer to the chips than the 12dp gap between form fields.
                Spacer(modifier = Modifier.height(4.dp))
                // A horizontally scrolling row keeps long tag lists on one line. When the draft
                // has no tags, the add chip is the only item.
                LazyRow(
                    modifier = Modifier.testable("chip_tags_container"),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Tags are listed in order with no keys, so each item is identified by its
                    // position. For example, tags "a" and "b" give three items: chip a, chip b,
                    // then the add chip. Each remove lambda passes along the tag string it
                    // captured.
                    items(draft.tags) { tag ->
                        TagChip(
                            tag = tag,
                            onRemove = { onRemoveTag(tag) },
                        )
                    }

                    // Add tag button
                    item {
                        // The chip adds nothing itself; it only calls onShowAddTagDialog, and any
                        // new tag arrives through a later draft.
                        AddTagChip(onClick = onShowAddTagDialog)
                    }
                }
            }
            // Combined with the 12dp column spacing and the 8dp bottom padding, this leaves 28dp
            // below the tag row.
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
