package ai.cynobex.mobile.shared.platform

private const val BYTES_PER_GB = 1024.0 * 1024.0 * 1024.0

/**
 * Probe this host's heap. `Runtime.getRuntime().maxMemory()` is the JVM's `-Xmx` ceiling.
 * On desktop `isCapable` is always true.
 */
internal fun probeCellVizCapability(): CellVizCapability {
    val maxMemoryBytes = Runtime.getRuntime().maxMemory().toDouble()
    // For example, a 4294967296-byte ceiling gives 4.0 GiB.
    val totalRamGb = maxMemoryBytes / BYTES_PER_GB
    return CellVizCapability(
        isCapable = true,
        totalRamGb = totalRamGb,
        reason = "Desktop platform — cell viz always enabled",
    )
}
