package ai.cynobex.mobile.shared.viewmodels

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
    @kotlinx.serialization.SerialName("total_files")
    val totalFiles: Int? = null,
    /** Files checked so far */
    @kotlinx.serialization.SerialName("files_checked")
    val filesChecked: Int? = null,
    /** Files that passed verification */
    @kotlinx.serialization.SerialName("files_passed")
    val filesPassed: Int? = null,
    /** Files that failed verification */
    @kotlinx.serialization.SerialName("files_failed")
    val filesFailed: Int? = null,
    /** Failure reason if check failed */
    @kotlinx.serialization.SerialName("failure_reason")
    val failureReason: String? = null
)
