package ai.cynobex.mobile.shared.viewmodels

/** Whether the peer's Revoke admin route is mounted. */
enum class RevokeRoute {
    /** Not yet known. */
    UNKNOWN,

    /** Revoke admin route is mounted. */
    MOUNTED,

    /** Revoke admin route is absent. */
    MISSING,
}
