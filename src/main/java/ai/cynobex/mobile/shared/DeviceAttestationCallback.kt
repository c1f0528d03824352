package ai.cynobex.mobile.shared

/**
 * Callback interface for device attestation operations.
 */
interface DeviceAttestationCallback {
    /**
     * Called when device attestation is requested.
     * The implementation should call onResult with the attestation result.
     */
    fun onDeviceAttestationRequested(
        onResult: (DeviceAttestationResult) -> Unit
    )
}
