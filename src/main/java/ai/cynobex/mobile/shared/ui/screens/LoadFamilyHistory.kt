/*
 * Suspending wrapper around the view model's loadFamilyHistory, so callers need a coroutine.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.viewmodels.AccordViewModel

internal suspend fun loadFamilyHistory(
    viewModel: AccordViewModel,
) {
    viewModel.loadFamilyHistory()
}
