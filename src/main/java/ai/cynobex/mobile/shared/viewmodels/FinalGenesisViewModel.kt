package ai.cynobex.mobile.shared.viewmodels

import ai.cynobex.mobile.shared.models.federation.shortCommitment

/**
 * Short form of the commitment for rows that carry one (on record or verified); null otherwise.
 */
internal fun recoveryCommitmentShown(row: RecoveryRow): String? = when (row) {
    is RecoveryRow.OnRecord -> shortCommitment(row.commitment)
    is RecoveryRow.Verified -> shortCommitment(row.commitment)
    else -> null
}
