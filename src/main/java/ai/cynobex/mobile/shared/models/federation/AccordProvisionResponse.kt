/*
 * Models a provisioning reply decoded with kotlinx.serialization, carrying a required key_id and
 * two optional JSON payloads kept as raw elements.
 */
package ai.cynobex.mobile.shared.models.federation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * holder_record and custody_attestation default to null, so replies omitting them still decode,
 * but a missing key_id fails decoding.
 */
@Serializable
data class AccordProvisionResponse(
    @SerialName("key_id") val keyId: String,
    @SerialName("holder_record") val holderRecord: JsonElement? = null,
    @SerialName("custody_attestation") val custodyAttestation: JsonElement? = null,
)
