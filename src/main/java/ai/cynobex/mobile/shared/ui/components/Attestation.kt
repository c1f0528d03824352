/*
 * Holds one attestation record as an immutable value that pairs an AttKind and an AttStatus with
 * optional metadata.
 */
package ai.cynobex.mobile.shared.ui.components

/**
 * Only id, kind, status and badge are required; the other fields default to null, zero evidence
 * and false for arrivedViaGossip.
 */
data class Attestation(
    val id: String,
    val kind: AttKind,
    val status: AttStatus,
    val badge: String,
    val styleKey: String? = null,
    val dimension: String? = null,
    val attesterKeyId: String? = null,
    val authorKeyId: String? = null,
    val timestamp: String? = null,
    val signed: Int? = null,
    val threshold: Int? = null,
    val supersededBy: String? = null,
    val evidenceCount: Int = 0,
    val arrivedViaGossip: Boolean = false,
)
