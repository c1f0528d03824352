package ai.cynobex.mobile.shared.backend

/**
 * Controller for platforms with no locally managed agent process.
 *
 * [hostLiveness] stays UNKNOWN: this platform owns no process, so it must not
 * assert ALIVE. [revive] always fails, and [canRevive] is false.
 */
object NoLocalBackend : LocalBackendController {
    override val canRevive: Boolean = false

    override suspend fun hostLiveness(): HostLiveness = HostLiveness.UNKNOWN

    /**
     * Returns a failure instead of throwing, so callers handle it like any other failed revival.
     */
    override suspend fun revive(): Result<Unit> =
        Result.failure(IllegalStateException("no local backend on this platform"))
}
