/*
 * Function object that logs a user's refresh request to stdout, then asks the services view model
 * to refresh.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.ServicesViewModel

/**
 * User-initiated refresh from the services screen.
 */
class RefreshServicesAction(private val servicesViewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() {
        println("[CYNOBEXApp][INFO][Screen.Services] User triggered refresh")
        servicesViewModel.refresh()
    }
}
