/*
 * Holds a service's health, availability, optional type and capability list.
 */
package ai.cynobex.mobile.shared.api

data class ServiceInfoData(
    val healthy: Boolean,
    val available: Boolean,
    val serviceType: String?,
    val capabilities: List<String>,
)
