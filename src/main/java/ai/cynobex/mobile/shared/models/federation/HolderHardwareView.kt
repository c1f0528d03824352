package ai.cynobex.mobile.shared.models.federation

/**
 * Per-holder hardware view: key id, hardware class and the Layer-A / Layer-B flags.
 */
data class HolderHardwareView(
    val keyId: String,
    val hardwareClass: String?,
    val layerA: Boolean,
    val layerB: Boolean?,
    /** Optional refusal code. */
    val refusal: String?,
)
