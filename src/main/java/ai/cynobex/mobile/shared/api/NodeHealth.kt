package ai.cynobex.mobile.shared.api

/** Health + version summary for one node. */
data class NodeHealth(
    val status: String,
    val role: String?,
    val version: String?,
    val cognitiveState: String?,
    val serviceCount: Int,
    val agentFolded: Boolean = false,
    val agentReachable: Boolean = false,
    val warnings: List<SystemWarning> = emptyList(),
)
