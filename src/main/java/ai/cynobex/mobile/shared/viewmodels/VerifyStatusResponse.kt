package ai.cynobex.mobile.shared.viewmodels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The agent's attestation report: the level it reached (out of 5), the checks behind it and the
 * self-checks of its key, code and files. Absent keys decode to "not passed" or null.
 */
@Serializable
data class VerifyStatusResponse(
    val loaded: Boolean = false,
    val error: String? = null,
    val version: String? = null,
    @SerialName("max_level") val maxLevel: Int = 0,
    @SerialName("dns_us_ok") val dnsUsOk: Boolean = false,
    @SerialName("dns_eu_ok") val dnsEuOk: Boolean = false,
    @SerialName("https_us_ok") val httpsUsOk: Boolean = false,
    /** The checks behind each level, by name; a failed one carries its reason. */
    val checks: Map<String, CheckDetail> = emptyMap(),
    @SerialName("hardware_limitation") val hardwareLimitation: HardwareLimitationData? = null,
    @SerialName("diagnostic_info") val diagnosticInfo: String? = null,
    @SerialName("file_integrity_ok") val fileIntegrityOk: Boolean = false,
    @SerialName("integrity_failure_reason") val integrityFailureReason: String? = null,
    @SerialName("files_checked") val filesChecked: Int? = null,
    @SerialName("files_passed") val filesPassed: Int? = null,
    @SerialName("python_modules_checked") val pythonModulesChecked: Int? = null,
    @SerialName("python_modules_passed") val pythonModulesPassed: Int? = null,
    @SerialName("python_integrity_ok") val pythonIntegrityOk: Boolean = false,
    @SerialName("python_hash_valid") val pythonHashValid: Boolean = false,
    @SerialName("python_total_hash") val pythonTotalHash: String? = null,
    @SerialName("hardware_backed") val hardwareBacked: Boolean = false,
    @SerialName("ed25519_fingerprint") val ed25519Fingerprint: String? = null,
    @SerialName("key_storage_mode") val keyStorageMode: String? = null,
    @SerialName("target_triple") val targetTriple: String? = null,
    @SerialName("platform_arch") val platformArch: String? = null,
    @SerialName("platform_os") val platformOs: String? = null,
    @SerialName("binary_self_check") val binarySelfCheck: String? = null,
    @SerialName("binary_hash") val binaryHash: String? = null,
    @SerialName("function_self_check") val functionSelfCheck: String? = null,
    @SerialName("function_integrity") val functionIntegrity: String? = null,
    @SerialName("functions_checked") val functionsChecked: Int? = null,
    @SerialName("functions_passed") val functionsPassed: Int? = null,
)
