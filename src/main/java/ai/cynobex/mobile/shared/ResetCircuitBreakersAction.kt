/*
 * Function object that logs a circuit-breaker reset request and passes the service type, null
 * included, straight to the services view model.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.ServicesViewModel

/** Reset circuit breakers for the given service type. */
class ResetCircuitBreakersAction(private val servicesViewModel: ServicesViewModel) : (String?) -> Unit {
    override fun invoke(serviceType: String?) {
        println("[CYNOBEXApp][INFO][Screen.Services] Reset circuit breakers: $serviceType")
        servicesViewModel.resetCircuitBreakers(serviceType)
    }
}
