package ai.cynobex.mobile.shared.viewmodels

import ai.cynobex.mobile.shared.models.federation.KeysetInspection
import java.util.Locale
import kotlinx.serialization.Serializable

/**
 * UI state for federation identity setup.
 */
@Serializable
data class FederationIdentitySetupState(
    val hardwareAvailable: Boolean = false,
    val probed: Boolean = false,
    val inProgress: Boolean = false,
    val admitted: Boolean = false,
    val identityKeyId: String? = null,
    val error: String? = null,
    val label: String = "",
    val labelManuallyEdited: Boolean = false,
    val backend: String? = null,
    val associateExisting: Boolean = false,
    val associateKeyId: String = "",
    val minted: Boolean = false,
    val fedcode: String? = null,
    val hardwareLabel: String? = null,
    val inspectDir: String? = null,
    val inspecting: Boolean = false,
    val inspection: KeysetInspection? = null,
    val inspectUnavailable: Boolean = false,
) {

    /** A label is valid when it is non-blank and not one of the generic client labels. */
    fun isLabelValid(): Boolean {
        val trimmed = label.trim()
        // The default empty label and whitespace-only labels are invalid.
        if (trimmed.isEmpty()) {
            return false
        }
        // Lowercasing with Locale.ROOT keeps the match independent of the device locale, so
        // "CYNOBEX-Client" and " cynobex-client " are both rejected. This only works while every entry
        // in the set is written in lowercase.
        return !REJECTED_GENERIC_LABELS.contains(trimmed.lowercase(Locale.ROOT))
    }

    companion object {
        /** Generic labels that are not accepted as a federation identity label (compared lowercased). */
        val REJECTED_GENERIC_LABELS: Set<String> = setOf(
            "cynobex-client",
            "cynobex-client-user",
        )

        /**
         * This label is not in the rejected set, so it passes isLabelValid.
         */
        const val DEFAULT_FED_LABEL = "cirisuser"
    }
}
