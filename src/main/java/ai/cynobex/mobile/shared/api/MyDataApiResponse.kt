package ai.cynobex.mobile.shared.api

import kotlinx.serialization.Serializable

/**
 * Response envelope for the user's data. All fields are nullable and
 * optional, so a missing field decodes as null.
 */
@Serializable
data class MyDataApiResponse(
    val success: Boolean? = null,
    val data: MyDataPayload? = null,
    val message: String? = null,
)
