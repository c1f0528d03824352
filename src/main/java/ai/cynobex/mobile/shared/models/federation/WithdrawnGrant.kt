package ai.cynobex.mobile.shared.models.federation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A recognition grant that has been withdrawn. [withdraws] defaults to an empty string
 * and [cohortScope] is optional.
 */
@Serializable
data class WithdrawnGrant(
    val grant: String,
    val withdraws: String = "",
    @SerialName("cohort_scope") val cohortScope: String? = null,
)
