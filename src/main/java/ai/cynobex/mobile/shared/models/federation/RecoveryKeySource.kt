package ai.cynobex.mobile.shared.models.federation

/** Source tags for `RecoveryKeyEntryDto.source`. */
public object RecoveryKeySource {
    /** Recorded recovery-key entry. */
    public const val RECORD: String = "record"

    /** Hardware-bound entry. */
    public const val HARDWARE: String = "hardware"
}
