/*
 * Stopping points of a single step as wire strings. Each value is identical to its SerialName, so
 * a request built by hand and one built by the serializer carry the same text.
 */
package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Point in the processing pipeline a single step stops at.
 */
@Serializable
enum class StepPoint(val value: String) {
    @SerialName("gather_context")
    GATHER_CONTEXT("gather_context"),

    @SerialName("perform_dmas")
    PERFORM_DMAS("perform_dmas"),

    @SerialName("perform_aspdma")
    PERFORM_ASPDMA("perform_aspdma"),

    @SerialName("conscience_execution")
    CONSCIENCE_EXECUTION("conscience_execution"),

    @SerialName("action_complete")
    ACTION_COMPLETE("action_complete")
}
