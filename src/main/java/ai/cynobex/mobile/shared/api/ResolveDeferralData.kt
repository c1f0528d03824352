/*
 * Holds the outcome of resolving one deferral, keyed by its id.
 */
package ai.cynobex.mobile.shared.api

data class ResolveDeferralData(
    val deferralId: String,
    val success: Boolean,
    val resolvedAt: String,
)
