// Stand-in for the agent server (see StubServer.kt): its settings and the in-memory state its
// routes share.
package agentstub

import kotlinx.serialization.json.Json
import java.util.concurrent.atomic.AtomicLong

internal val stubJson = Json {
    ignoreUnknownKeys = true
    encodeDefaults = true
    explicitNulls = false
}

/**
 * The stub's settings: its port and the accounts it starts with, each `name:password` or
 * `name:password:ROLE` in STUB_USERS, comma-separated (none by default: a first run).
 */
data class StubSettings(val port: Int = 8080, val users: List<SeedUser> = emptyList()) {
    data class SeedUser(val username: String, val password: String, val role: String = "ADMIN")

    companion object {
        fun fromEnv(env: Map<String, String> = System.getenv()): StubSettings = StubSettings(
            port = env["STUB_PORT"]?.toInt() ?: 8080,
            users = env["STUB_USERS"].orEmpty().split(',').filter { it.isNotBlank() }.map { entry ->
                val parts = entry.trim().split(':')
                require(parts.size >= 2) { "STUB_USERS entry '$entry' is not name:password[:ROLE]" }
                SeedUser(parts[0], parts[1], parts.getOrElse(2) { "ADMIN" })
            },
        )
    }
}

/** Everything the stub knows, shared by its routes. */
class StubState(val settings: StubSettings = StubSettings()) {
    val startedAtMillis = System.currentTimeMillis()
    val requestsServed = AtomicLong()
}
