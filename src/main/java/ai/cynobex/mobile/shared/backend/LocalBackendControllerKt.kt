@file:JvmName("LocalBackendControllerKt")

package ai.cynobex.mobile.shared.backend

/**
 * Decide who OWNS [url] from the URL alone.
 *
 * Any loopback address — `localhost`, `127.0.0.1`, `0.0.0.0` — counts as
 * [Ownership.OURS]; everything else is [Ownership.REMOTE].
 */
fun ownershipOf(url: String): Ownership {
    // Lowercased first so "LOCALHOST" or any mixed-case spelling still matches.
    val u = url.lowercase()
    return if ("localhost" in u ||
        "127.0.0.1" in u ||
        "0.0.0.0" in u
    ) Ownership.OURS else Ownership.REMOTE
}
