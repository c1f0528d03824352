/*
 * Models a device attestation outcome as one of three cases: success with a verdict, an error with
 * a message, or unsupported.
 */
package ai.cynobex.mobile.shared

/**
 * Result from native device attestation.
 */
sealed class DeviceAttestationResult {
    /**
     * Each integrity flag is false unless the caller sets it.
     */
    data class Success(
        val verified: Boolean,
        val verdict: String,
        val meetsStrongIntegrity: Boolean = false,
        val meetsDeviceIntegrity: Boolean = false,
        val meetsBasicIntegrity: Boolean = false
    ) : DeviceAttestationResult()

    data class Error(val message: String) : DeviceAttestationResult()
    object NotSupported : DeviceAttestationResult()
}
