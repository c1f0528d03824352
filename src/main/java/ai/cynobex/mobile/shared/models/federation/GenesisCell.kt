package ai.cynobex.mobile.shared.models.federation

/**
 * State of a genesis signing cell: already signed, a live `SIGN NOW` action,
 * or a still-`WAITING` placeholder.
 */
enum class GenesisCell { SIGNED, SIGN_NOW, WAITING }
