package ai.cynobex.mobile.shared.backend

/**
 * The controller for the agent process the app manages locally: reports
 * whether that process is alive and can bring it back up.
 */
interface LocalBackendController {
    /**
     * Liveness of the agent process we manage.
     *
     * On a platform with no local backend ([NoLocalBackend]) there is no process
     * under our authority, so this is UNKNOWN — never an assertion of death.
     */
    suspend fun hostLiveness(): HostLiveness

    /**
     * Spawn (or re-attach to) the agent process we own.
     *
     * [Result.failure] carries the cause when the process cannot be brought up.
     */
    suspend fun revive(): Result<Unit>

    /**
     * Whether this platform backend CAN spawn the agent process it manages.
     *
     * False means there is no process under our authority to revive.
     */
    val canRevive: Boolean
}

/**
 * Decide who OWNS [url] from the URL alone.
 *
 * Any loopback address — `localhost`, `127.0.0.1`, `0.0.0.0` — counts as
 * [Ownership.OURS]; everything else is [Ownership.REMOTE].
 */
fun ownershipOf(url: String): Ownership {
    // Lowercased first so "LOCALHOST" or any mixed-case spelling still matches. Only the host is
    // compared, so a remote name or path that merely contains one of these is not ours.
    val host = url.lowercase().substringAfter("://").substringBefore('/').substringAfterLast('@').substringBeforeLast(':')
    return if (host == "localhost" ||
        host == "127.0.0.1" ||
        host == "0.0.0.0"
    ) Ownership.OURS else Ownership.REMOTE
}
