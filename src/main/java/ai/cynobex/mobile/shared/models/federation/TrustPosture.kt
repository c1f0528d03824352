package ai.cynobex.mobile.shared.models.federation

/**
 * The derived trust posture for one agent instance.
 */
data class TrustPosture(
    /** The derived state. */
    val state: GenesisState,
    /** The display token for [state]. */
    val token: String,
    /** The lineage leg, when present. */
    val leg: String?,
    /** Additional detail, when present. */
    val detail: String?,
    /** The human banner text to show; null when no banner is warranted. */
    val banner: String?,
    val entrenched: Boolean,
    val bakeNotAdopted: Boolean = false,
    val heldRootInForce: Boolean = false,
)
