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
