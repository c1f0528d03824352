package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.api.CYNOBEXApiClient

/**
 * Queries the verify status at boot and logs the result; any exception is logged.
 */
internal suspend fun runBootAttestationCheck(
    tag: String,
    apiClient: CYNOBEXApiClient,
) {
    // Failures only log a warning and never propagate, so boot continues whatever the attestation
    // outcome.
    try {
        println("[$tag][INFO] Running boot-time attestation check...")
        val status = apiClient.getVerifyStatus()
        println("[$tag][INFO] Boot attestation: loaded=${status.loaded}, maxLevel=${status.maxLevel}, dns_us=${status.dnsUsOk}, dns_eu=${status.dnsEuOk}, https=${status.httpsUsOk}")
    } catch (e: Exception) {
        println("[$tag][WARN] Boot attestation failed: ${e.message}")
    }
}
