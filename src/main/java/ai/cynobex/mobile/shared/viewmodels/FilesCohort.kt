package ai.cynobex.mobile.shared.viewmodels

/**
 * Per-client cohort label; [wire] is its wire value.
 */
enum class FilesCohort(val wire: String) {
    /**
     * Send wire rather than name; the two differ in letter case.
     */
    SELF("self"),
    FAMILY("family"),
    COMMUNITY("community"),
}
