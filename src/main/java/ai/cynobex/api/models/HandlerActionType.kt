/*
 * Each action is serialized as its lowercase @SerialName, and value holds the same string, so
 * DEFER is sent and read as "defer".
 */
package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Action the agent selects.
 */
@Serializable
enum class HandlerActionType(val value: String) {
    @SerialName("observe")
    OBSERVE("observe"),

    @SerialName("speak")
    SPEAK("speak"),

    @SerialName("tool")
    TOOL("tool"),

    @SerialName("reject")
    REJECT("reject"),

    @SerialName("ponder")
    PONDER("ponder"),

    @SerialName("defer")
    DEFER("defer"),

    @SerialName("memorize")
    MEMORIZE("memorize"),

    @SerialName("recall")
    RECALL("recall"),

    @SerialName("forget")
    FORGET("forget"),

    /**
     * The only action with two words: the underscore carries over to the wire string
     * "task_complete".
     */
    @SerialName("task_complete")
    TASK_COMPLETE("task_complete")
}
