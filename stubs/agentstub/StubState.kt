// Stand-in for the agent server (see StubServer.kt): its settings and the in-memory state its
// routes share.
package agentstub

import ai.cynobex.api.models.ResponseMetadata
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.response.respond
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import java.time.Instant
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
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

/** The stub's cognitive state, which no endpoint changes: it is always at work. */
internal const val COGNITIVE_STATE = "WORK"

/** An account of the agent. */
class StubUser(
    val id: String,
    val username: String,
    var password: String,
    var role: String,
    val createdAt: Instant = Instant.now(),
) {
    var lastLogin: Instant? = null
    var isActive = true
}

/** One thing the stub did, kept for its audit trail and its log. */
data class StubEvent(
    val id: Long,
    val time: Instant,
    val actor: String,
    val type: String,
    val outcome: String,
    val level: String,
    val service: String,
    val message: String,
)

/** One chat message in a user's channel; the agent's replies have [fromAgent] set. */
data class StubMessage(
    val id: String,
    val userId: String,
    val channelId: String,
    val author: String,
    val content: String,
    val fromAgent: Boolean,
    val time: Instant = Instant.now(),
)

/** Everything the stub knows, shared by its routes. */
class StubState(val settings: StubSettings = StubSettings()) {
    val startedAtMillis = System.currentTimeMillis()
    val uptimeSeconds: Double get() = (System.currentTimeMillis() - startedAtMillis) / 1000.0
    val requestsServed = AtomicLong()

    /** Accounts by id, in the order they were made. */
    val users: MutableMap<String, StubUser> = java.util.Collections.synchronizedMap(LinkedHashMap())
    /** Access token -> user id. */
    val tokens = ConcurrentHashMap<String, String>()
    val events = CopyOnWriteArrayList<StubEvent>()
    /** The chat (Interact) of every user, oldest first. */
    val messages = CopyOnWriteArrayList<StubMessage>()
    val billing = StubBilling()
    /** First-run setup (SetupRoutes.kt). */
    val setup = SetupState()
    /** The agent's configuration (ConfigRoutes.kt). */
    val config = StubConfig()
    /** Each user's consent (ConsentRoutes.kt). */
    val consent = StubConsent()
    /** Tickets, the data-subject requests among them (TicketsRoutes.kt). */
    val tickets = StubTickets()
    /** API keys, which sign in like access tokens until deleted or expired (ApiKeysRoutes.kt). */
    val apiKeys = StubApiKeys()
    /** The agent's services, whose health the system health follows (ServicesRoutes.kt). */
    internal val services = agentServices()
    private val eventIds = AtomicLong()

    init {
        settings.users.forEach { addUser(it.username, it.password, it.role) }
    }

    fun addUser(username: String, password: String, role: String): StubUser =
        StubUser("user-" + UUID.randomUUID().toString().take(8), username, password, role).also {
            users[it.id] = it
            record(username, "user.create", "success", "Account $username created")
        }

    fun userNamed(username: String): StubUser? = synchronized(users) { users.values.firstOrNull { it.username == username } }

    /** A fresh token for [user], recorded as its login. */
    fun issueToken(user: StubUser): String {
        val token = "stub-" + UUID.randomUUID()
        tokens[token] = user.id
        user.lastLogin = Instant.now()
        return token
    }

    /** The user whose bearer token [call] carries, or null. */
    fun userOf(call: ApplicationCall): StubUser? =
        call.bearerToken()?.let { tokens[it] ?: apiKeys.userIdOf(it) }?.let { users[it] }

    fun record(actor: String, type: String, outcome: String, message: String, level: String = "INFO", service: String = "api") {
        events += StubEvent(eventIds.incrementAndGet(), Instant.now(), actor, type, outcome, level, service, message)
    }
}

/** This time as the generated models take it (to the millisecond). */
internal fun Instant.toKotlin(): kotlinx.datetime.Instant = kotlinx.datetime.Instant.fromEpochMilliseconds(toEpochMilli())

/** The bearer token the call carries in its Authorization header, or null. */
internal fun ApplicationCall.bearerToken(): String? = request.headers["Authorization"]?.removePrefix("Bearer ")?.trim()

/** Whether this time lies from [start] to [end] (both included), each bound only when given. */
internal fun Instant.inRange(start: Instant?, end: Instant?) = (start == null || !isBefore(start)) && (end == null || !isAfter(end))

/** The time now, as the generated models take it. */
internal fun now(): kotlinx.datetime.Instant = Instant.now().toKotlin()

/** The metadata of the agent's success responses: when the response was made. */
internal fun metadata() = ResponseMetadata(now())

/** The agent's error shape: `{"detail": "..."}` with [status]. */
@Serializable
data class ErrorDetail(val detail: String)

suspend fun ApplicationCall.fail(status: HttpStatusCode, detail: String) = respond(status, ErrorDetail(detail))

/** The `hours` the query asks for (24 when left out or not a number), or null after answering 422 for one not positive. */
suspend fun ApplicationCall.hours(): Int? =
    (request.queryParameters["hours"]?.toIntOrNull() ?: 24).takeIf { it > 0 } ?: run {
        fail(HttpStatusCode.UnprocessableEntity, "hours must be positive")
        null
    }

/** The signed-in user, or null after answering 401 when the bearer token is missing or unknown. */
suspend fun StubState.requireUser(call: ApplicationCall): StubUser? =
    userOf(call) ?: run {
        call.fail(HttpStatusCode.Unauthorized, "Invalid or expired token")
        null
    }
