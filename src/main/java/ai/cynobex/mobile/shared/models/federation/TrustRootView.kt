package ai.cynobex.mobile.shared.models.federation

/**
 * Per-root view of one trust root. [quorum] is null when it could not be resolved
 * ([evaluationError] may be set). The numeric tier is [drillBand].
 */
data class TrustRootView(
    val rootKeyId: String,
    val kind: RootKindView,
    val kindToken: String,
    val acceptedByThisNode: Boolean?,
    val valid: Boolean?,
    val rootSelfDeclares: Boolean?,
    val charterHasRecovery: Boolean?,
    val quorum: CharterQuorumView?,
    val holders: List<HolderHardwareView>,
    val holdersAttested: Boolean?,
    val drillBand: DrillBand?,
    val lastDrillAt: String?,
    val haltLatched: Boolean?,
    val boundedUntil: String?,
    val evaluationError: String?,
)
