package ai.cynobex.mobile.shared.backend

/**
 * Who OWNS the addressed agent — whether it is a local (loopback) agent or a
 * remote one. Decided from the URL by [ownershipOf].
 */
enum class Ownership {
    OURS,
    /**
     * Any URL whose host is not a loopback address, even an empty string, maps here.
     */
    REMOTE,
}
