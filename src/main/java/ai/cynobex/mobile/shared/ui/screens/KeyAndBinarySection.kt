/*
 * Returns a composable column body that emits four CheckRows from one status response. The key and
 * target rows always pass and build fallback text from other fields when values are null: arch
 * "arm64" with OS "Android" and no target triple gives "arm64-android". The binary and function
 * rows pass only on the exact status "verified". They turn neutral when the status mentions
 * unavailable, or not_found for functions, and a null status reads as not_checked. The function
 * status prefers functionSelfCheck over functionIntegrity.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.viewmodels.VerifyStatusResponse
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/** Tier section content with the identity key, registry target, binary and function checks. */
internal fun KeyAndBinarySection(status: VerifyStatusResponse): @Composable ColumnScope.() -> Unit = {
    val keyIcon = if (status.hardwareBacked) "\uD83D\uDD10" else "\uD83D\uDD11"
    val keyDetails = status.ed25519Fingerprint?.let { "Fingerprint: " + it.take(16) + "..." }
    CheckRow(
        label = "Identity Key",
        value = status.keyStorageMode ?: (if (status.hardwareBacked) "Hardware-backed" else "Software"),
        isPassing = true,
        icon = keyIcon,
        details = keyDetails
    )
    CheckRow(
        label = "Registry Target",
        value = status.targetTriple
            ?: "${status.platformArch ?: "unknown"}-${(status.platformOs ?: "unknown").lowercase()}",
        isPassing = true,
        icon = "\uD83D\uDCE6"
    )

    val binaryStatus = status.binarySelfCheck ?: "not_checked"
    CheckRow(
        label = "Binary Hash",
        value = run {
            // Only the first character is capitalized, so "not_checked" displays as "Not_checked".
            binaryStatus.replaceFirstChar { it.uppercase() }
        },
        isPassing = binaryStatus == "verified",
        isNeutral = binaryStatus.contains("unavailable"),
        details = status.binaryHash?.let { "Local: " + it.take(16) + "..." }
    )
    val funcStatus = ((status.functionSelfCheck ?: status.functionIntegrity)
        ?: "not_checked")
    val funcDetails = if (status.functionsChecked != null && status.functionsChecked > 0)
        "${status.functionsPassed ?: 0}/${status.functionsChecked} functions"
    else null
    CheckRow(
        label = "Function Integrity",
        value = funcStatus.replaceFirstChar { it.uppercase() },
        isPassing = funcStatus == "verified",
        isNeutral = funcStatus.contains("unavailable") || funcStatus.contains("not_found"),
        details = funcDetails
    )
}
