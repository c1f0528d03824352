/*
 * Describes one tool call awaiting approval, decoded by kotlinx.serialization, and derives whether
 * its arguments were omitted and an ordered list of its capability flags.
 */
package ai.cynobex.mobile.shared.approvals

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ToolApprovalDetail(
    val name: String = "",
    val tool: ToolApprovalDisclosure? = null,
    val parameters: Map<String, String> = emptyMap(),
    @SerialName("parameters_omitted")
    val parametersOmitted: String? = null,
) {
    /**
     * Only the exact string "true" counts; null or any other text gives false.
     */
    val argumentsWereOmitted: Boolean
        get() = parametersOmitted == "true"

    // Flags missing from ToolCapabilityFlagOrder sort after all known flags.
    val orderedCapabilityFlags: List<String>
        get() = tool?.capabilityFlags
            ?.sortedBy { flag ->
                val index = ToolCapabilityFlagOrder.indexOf(flag)
                // sortedBy is stable, so unknown flags keep their input order; a null tool or flag
                // list gives an empty list.
                if (index < 0) ToolCapabilityFlagOrder.size else index
            }
            .orEmpty()
}
