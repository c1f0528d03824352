package ai.cynobex.mobile.shared.models.federation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * A duty signing key on the local machine: its key id, the path of the
 * ML-DSA key on USB, and optional PKCS#11 settings.
 */
@Serializable
data class DutyHolder(
    @SerialName("key_id") val keyId: String,
    @SerialName("mldsa_usb_path") val mldsaUsbPath: String,
    val pkcs11: JsonElement? = null,
)
