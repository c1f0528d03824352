package ai.cynobex.mobile.shared.platform

/**
 * Whether this host can run the cell visualization, with the memory figure the
 * decision was based on.
 */
internal data class CellVizCapability(
    val isCapable: Boolean,
    /** The JVM's max heap in GiB. */
    val totalRamGb: Double,
    /** Why the probe reached its verdict. */
    val reason: String,
)
