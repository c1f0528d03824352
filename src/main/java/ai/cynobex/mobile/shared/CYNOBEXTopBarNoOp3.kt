package ai.cynobex.mobile.shared

/**
 * No-op top bar callbacks.
 */
private val CYNOBEXTopBarNoOp3: () -> Unit = {}
