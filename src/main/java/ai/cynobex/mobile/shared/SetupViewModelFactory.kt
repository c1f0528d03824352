package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.SetupViewModel

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Factory for creating SetupViewModel instances from CreationExtras.
 */
internal object SetupViewModelFactory : (CreationExtras) -> SetupViewModel {
    /**
     * Extras are ignored, and each call builds a new, argument-free SetupViewModel.
     */
    override fun invoke(extras: CreationExtras): SetupViewModel = SetupViewModel()
}
