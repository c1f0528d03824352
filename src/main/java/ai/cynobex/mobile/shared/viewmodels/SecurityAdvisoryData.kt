package ai.cynobex.mobile.shared.viewmodels

import kotlinx.serialization.Serializable

/** A published security advisory behind a hardware limitation. */
@Serializable
data class SecurityAdvisoryData(
    val id: String,
    val title: String? = null,
    val severity: String? = null,
    val url: String? = null,
)
