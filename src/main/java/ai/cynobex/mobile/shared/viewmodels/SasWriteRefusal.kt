package ai.cynobex.mobile.shared.viewmodels

/** Why a SAS outcome write was refused ([SasOutcomeResult.Refused]). */
enum class SasWriteRefusal {
    /** The caller is not the owner. */
    NOT_OWNER,

    /** The peer is not in the directory. */
    NOT_IN_DIRECTORY,

    /** The route is absent. */
    ROUTE_ABSENT,

    /** Any other failure of the write. */
    FAILED,
}
