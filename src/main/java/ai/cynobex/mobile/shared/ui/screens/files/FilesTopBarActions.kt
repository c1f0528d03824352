/*
 * Supplies the action row of the files screen's top bar. The Refresh button is always present, and
 * the Add button's visibility depends on the view model's cohort. Tapping Add only sets the shared
 * picking flag to true.
 */
package ai.cynobex.mobile.shared.ui.screens.files

import ai.cynobex.mobile.shared.localization.localizedString
import ai.cynobex.mobile.shared.models.federation.FamilyDto
import ai.cynobex.mobile.shared.ui.primitives.CynobexTextButton
import ai.cynobex.mobile.shared.viewmodels.FilesCohort
import ai.cynobex.mobile.shared.viewmodels.FilesViewModel
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

private class FilesTopBarActions(
    private val viewModel: FilesViewModel,
    private val household: FamilyDto?,
    private val picking: MutableState<Boolean>,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(screenTopBar: RowScope) {
        CynobexTextButton(
            text = localizedString("mobile.files_refresh"),
            testTag = FilesTags.REFRESH,
            onClick = { viewModel.refresh() },
        )
        // The when covers every FilesCohort value: SELF always allows adding, FAMILY needs a
        // non-null household, and COMMUNITY needs at least one room. For example, COMMUNITY with
        // an empty rooms list hides Add.
        val canAdd = when (viewModel.cohort) {
            FilesCohort.SELF -> true
            FilesCohort.FAMILY -> household != null
            FilesCohort.COMMUNITY -> viewModel.rooms.isNotEmpty()
        }
        if (canAdd) {
            CynobexTextButton(
                text = localizedString("mobile.files_add"),
                testTag = FilesTags.ADD,
                onClick = { picking.value = true },
            )
        }
    }
}
