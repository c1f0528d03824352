package ai.cynobex.mobile.shared.viewmodels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Detailed information about a specific check.
 *
 * Includes file verification counts:
 * - totalFiles: Total files in the manifest
 * - filesChecked: Files verified so far
 * - filesPassed: Files that passed verification
 * - filesFailed: Files that failed verification
 */
@Serializable
data class CheckDetail(
    val ok: Boolean = false,
    val label: String = "",
    val level: Int = 0,
    /** Total files in the manifest being verified */
    @SerialName("total_files")
    val totalFiles: Int? = null,
    /** Files checked so far */
    @SerialName("files_checked")
    val filesChecked: Int? = null,
    /** Files that passed verification */
    @SerialName("files_passed")
    val filesPassed: Int? = null,
    /** Files that failed verification */
    @SerialName("files_failed")
    val filesFailed: Int? = null,
    /** Failure reason if check failed */
    @SerialName("failure_reason")
    val failureReason: String? = null
)
