/*
 * Function object that logs a user's diagnose request to stdout, then asks the services view model
 * to run diagnostics.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.ServicesViewModel

/** User-triggered diagnostics from the services screen. */
class DiagnoseServicesAction(private val servicesViewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() {
        println("[CYNOBEXApp][INFO][Screen.Services] User triggered diagnose")
        servicesViewModel.runDiagnostics()
    }
}
