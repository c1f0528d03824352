@file:JvmName("LocalBackendControllerKt")

package ai.cynobex.mobile.shared.backend

/**
 * Decide who OWNS [url] from the URL alone.
 *
 * Any loopback address — `localhost`, `127.0.0.1`, `0.0.0.0` — counts as
 * [Ownership.OURS]; everything else is [Ownership.REMOTE].
 */
fun ownershipOf(url: String): Ownership {
    // Lowercased first so "LOCALHOST" or any mixed-case spelling still matches. Only the host is
    // compared, so a remote name or path that merely contains one of these is not ours.
    val u = url.lowercase().substringAfter("://").substringBefore('/').substringAfterLast('@').substringBeforeLast(':')
    return if (u == "localhost" ||
        u == "127.0.0.1" ||
        u == "0.0.0.0"
    ) Ownership.OURS else Ownership.REMOTE
}
