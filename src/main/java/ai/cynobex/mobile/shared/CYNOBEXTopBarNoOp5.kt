/*
 * A private, file-scoped lambda that takes nothing and does nothing.
 */
package ai.cynobex.mobile.shared

private val CYNOBEXTopBarNoOp5: () -> Unit = {}
