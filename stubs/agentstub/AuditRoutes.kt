// Stand-in for the agent server (see StubServer.kt): its audit trail, which is the stub's own
// record of what it did (`StubState.events`), newest first, narrowed and paged by the query.
// The trail is a hash chain: when the audit endpoints first read an event they seal it with the
// SHA-256 of the previous seal and the event, signed (HMAC-SHA256) with a key the stub draws at
// start. Verifying an entry checks the chain from the first entry up to it: an event changed or
// removed since it was sealed breaks it. An entry's detail gives its place in the chain (and,
// asked, its own verification); the export writes the entries of a time range as jsonl, json or csv,
// with each entry's hash and whether it verifies when asked.
package agentstub

import ai.cynobex.api.models.AuditEntriesResponse
import ai.cynobex.api.models.AuditEntryDetailResponse
import ai.cynobex.api.models.AuditEntryResponse
import ai.cynobex.api.models.EntryVerification
import ai.cynobex.api.models.SuccessResponseAuditEntriesResponse
import ai.cynobex.api.models.SuccessResponseAuditEntryDetailResponse
import ai.cynobex.api.models.SuccessResponseAuditExportResponse
import ai.cynobex.api.models.SuccessResponseVerificationReport
import ai.cynobex.api.models.VerificationReport
import io.ktor.http.HttpStatusCode
import io.ktor.http.Parameters
import io.ktor.server.application.ApplicationCall
import io.ktor.server.response.respond
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant
import java.time.format.DateTimeParseException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** Thrown for a query value the agent would refuse (422). */
internal class BadQuery(message: String) : Exception(message)

internal fun Parameters.int(key: String, default: Int, range: IntRange): Int =
    this[key]?.let { text -> text.toIntOrNull()?.takeIf { it in range } ?: throw BadQuery("$key must be a number in $range") } ?: default

/** The stub's events newest first, within `start_time`..`end_time` when the query gives them. */
internal fun StubState.eventsNewestFirst(query: Parameters): List<StubEvent> {
    fun time(key: String): Instant? = try {
        query[key]?.takeIf { it.isNotBlank() }?.let(Instant::parse)
    } catch (e: DateTimeParseException) {
        throw BadQuery("$key is not an ISO-8601 time")
    }
    val start = time("start_time")
    val end = time("end_time")
    return events.toList().asReversed().filter { it.time.inRange(start, end) }
}

/** Whether the query leaves [key] open or names [value] (case aside). */
internal fun Parameters.allows(key: String, value: String?): Boolean =
    this[key].isNullOrBlank() || this[key].equals(value, ignoreCase = true)

/** Whether the query leaves [key] out or names exactly [value]. */
internal fun Parameters.allowsExactly(key: String, value: String?): Boolean = this[key].let { it == null || it == value }

private fun StubEvent.entry() = AuditEntryResponse(
    id = "audit-$id",
    eventType = type,
    actor = actor,
    timestamp = time.toKotlin(),
    severity = level,
    outcome = outcome,
)

/** The page of events matching the query, text sought in [searchKey]; throws [BadQuery] for a bad value. */
private fun StubState.auditPage(query: Parameters, searchKey: String): AuditEntriesResponse {
    val search = query[searchKey]?.takeIf { it.isNotBlank() }
    val matching = eventsNewestFirst(query).filter { event ->
        query.allows("actor", event.actor) && query.allows("event_type", event.type) &&
            query.allows("outcome", event.outcome) && query.allows("severity", event.level) &&
            query.allows("entity_id", null) &&
            (search == null || listOf(event.actor, event.type, event.message).any { it.contains(search, ignoreCase = true) })
    }
    val limit = query.int("limit", 100, 1..1000)
    val offset = query.int("offset", 0, 0..Int.MAX_VALUE)
    return AuditEntriesResponse(matching.drop(offset).take(limit).map { it.entry() }, matching.size, offset, limit)
}

/** The seals of the audit trail: each event's link to the one before it, hashed and signed. */
private class AuditChain {
    class Seal(val previous: String, val hash: String, val signature: String)
    class Check(val event: StubEvent, val signatureValid: Boolean, val chainValid: Boolean)

    private val key = ByteArray(32).also { SecureRandom().nextBytes(it) }
    private val seals = LinkedHashMap<Long, Seal>()
    private var last = GENESIS

    private fun hash(previous: String, e: StubEvent) = MessageDigest.getInstance("SHA-256")
        .digest(listOf(previous, e.id, e.time, e.actor, e.type, e.outcome, e.level, e.service, e.message).joinToString("\u0000").toByteArray())
        .toHexString()

    private fun sign(hash: String) = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }.doFinal(hash.toByteArray()).toHexString()

    /** Seals the events not yet sealed, in the order they were recorded. */
    @Synchronized
    fun seal(events: List<StubEvent>) = events.filter { it.id !in seals }.forEach { event ->
        val hash = hash(last, event)
        seals[event.id] = Seal(last, hash, sign(hash))
        last = hash
    }

    /**
     * Checks every sealed event up to the one numbered [id], oldest first, against [events]: its
     * content against its seal, and its seal's link against the seal of the event before it. Null
     * for an unknown id; an event sealed but gone shows as a missing id.
     */
    @Synchronized
    fun check(events: List<StubEvent>, id: Long): Pair<List<Check>, List<Long>>? {
        if (id !in seals || events.none { it.id == id }) return null
        val byId = events.associateBy { it.id }
        val ids = seals.keys.takeWhile { it != id } + id
        var previous = GENESIS
        val checks = ids.mapNotNull { n ->
            val seal = seals.getValue(n)
            val event = byId[n]
            val linked = seal.previous == previous
            previous = seal.hash
            event?.let { hash(seal.previous, it) }?.let { Check(event, sign(it) == seal.signature, linked && it == seal.hash) }
        }
        return checks to ids.filter { it !in byId }
    }

    @Synchronized
    fun hashOf(id: Long): String? = seals[id]?.hash

    private companion object {
        const val GENESIS = "genesis"
    }
}

internal fun Route.auditRoutes(state: StubState) {
    val chain = AuditChain()

    /** The event an `audit-<n>` id names, with the chain checked up to it; null if unknown. */
    fun checked(entryId: String): Pair<List<AuditChain.Check>, List<Long>>? {
        val events = state.events.toList()
        chain.seal(events)
        return entryId.removePrefix("audit-").toLongOrNull()?.let { chain.check(events, it) }
    }

    /** Answers the page of entries the query asks for, text sought in [searchKey]; 422 for a bad query value. */
    suspend fun ApplicationCall.answerPage(searchKey: String) = try {
        respond(SuccessResponseAuditEntriesResponse(state.auditPage(request.queryParameters, searchKey), metadata()))
    } catch (e: BadQuery) {
        fail(HttpStatusCode.UnprocessableEntity, e.message!!)
    }

    get("/v1/audit/entries") {
        state.requireUser(call) ?: return@get
        call.answerPage("search")
    }
    post("/v1/audit/search") {
        state.requireUser(call) ?: return@post
        call.answerPage("search_text")
    }
    get("/v1/audit/entries/{entry_id}") {
        state.requireUser(call) ?: return@get
        val id = call.parameters["entry_id"]!!
        val (checks, _) = checked(id) ?: return@get call.fail(HttpStatusCode.NotFound, "Audit entry $id not found")
        val events = state.events.toList()
        val index = events.indexOf(checks.last().event)
        val verification = checks.last().takeIf { call.request.queryParameters["verify"].toBoolean() }?.let {
            EntryVerification(it.signatureValid, it.chainValid, now())
        }
        call.respond(SuccessResponseAuditEntryDetailResponse(AuditEntryDetailResponse(
            entry = checks.last().event.entry(),
            verification = verification,
            chainPosition = checks.size,
            nextEntryId = events.getOrNull(index + 1)?.let { "audit-${it.id}" },
            previousEntryId = events.getOrNull(index - 1)?.let { "audit-${it.id}" },
        ), metadata()))
    }
    post("/v1/audit/verify/{entry_id}") {
        val user = state.requireUser(call) ?: return@post
        val started = Instant.now()
        val id = call.parameters["entry_id"]!!
        val (checks, missing) = checked(id) ?: return@post call.fail(HttpStatusCode.NotFound, "Audit entry $id not found")
        val invalid = checks.filter { !it.signatureValid || !it.chainValid }
        val errors = invalid.map { "audit-${it.event.id}: " + if (!it.signatureValid) "content does not match its signed seal" else "chain link broken" } +
            missing.map { "audit-$it: sealed but no longer in the trail" }
        val intact = invalid.isEmpty() && missing.isEmpty()
        state.record(user.username, "audit.verify", if (intact) "success" else "failure", "Audit chain up to $id verified: ${if (intact) "intact" else "${errors.size} problem(s)"}",
            level = if (intact) "INFO" else "WARNING", service = "audit")
        val done = Instant.now()
        call.respond(SuccessResponseVerificationReport(VerificationReport(
            verified = intact,
            totalEntries = checks.size + missing.size,
            validEntries = checks.size - invalid.size,
            invalidEntries = invalid.size,
            chainIntact = checks.all { it.chainValid } && missing.isEmpty(),
            verificationStarted = started.toKotlin(),
            verificationCompleted = done.toKotlin(),
            durationMs = java.time.Duration.between(started, done).toNanos() / 1e6,
            missingEntries = missing.size,
            lastValidEntry = checks.takeWhile { it !in invalid }.lastOrNull()?.let { "audit-${it.event.id}" },
            firstInvalidEntry = invalid.firstOrNull()?.let { "audit-${it.event.id}" },
            errors = errors,
        ), metadata()))
    }
    post("/v1/audit/export") {
        val user = state.requireUser(call) ?: return@post
        val query = call.request.queryParameters
        val format = query["format"] ?: "jsonl"
        if (format !in setOf("jsonl", "json", "csv")) return@post call.fail(HttpStatusCode.UnprocessableEntity, "format must be jsonl, json or csv")
        val range = try {
            listOf("start_date", "end_date").map { key -> query[key]?.let(Instant::parse) }
        } catch (e: DateTimeParseException) {
            return@post call.fail(HttpStatusCode.UnprocessableEntity, "start_date and end_date must be ISO-8601 times")
        }
        val withVerification = query["include_verification"].toBoolean()
        val events = state.events.toList()
        chain.seal(events)
        val checks = events.lastOrNull()?.let { chain.check(events, it.id) }?.first.orEmpty().associateBy { it.event.id }
        val rows: List<JsonObject> = events.filter { it.time.inRange(range[0], range[1]) }.map { event ->
            buildJsonObject {
                put("id", "audit-${event.id}")
                put("timestamp", event.time.toString())
                put("actor", event.actor)
                put("event_type", event.type)
                put("outcome", event.outcome)
                put("severity", event.level)
                put("service", event.service)
                put("message", event.message)
                if (withVerification) {
                    put("hash", chain.hashOf(event.id))
                    put("verified", checks[event.id]?.let { it.signatureValid && it.chainValid })
                }
            }
        }
        val text = when (format) {
            "jsonl" -> rows.joinToString("\n")
            "json" -> JsonArray(rows).toString()
            else -> (listOf(rows.firstOrNull()?.keys ?: emptySet()) + rows.map { it.values.map { v -> v.jsonPrimitive.content } })
                .joinToString("\n") { cells -> cells.joinToString(",") { "\"" + it.replace("\"", "\"\"") + "\"" } }
        }
        state.record(user.username, "audit.export", "success", "${rows.size} audit entries exported as $format", service = "audit")
        call.respond(SuccessResponseAuditExportResponse(buildJsonObject {
            put("format", format)
            put("total_entries", rows.size)
            put("start_date", range[0]?.toString())
            put("end_date", range[1]?.toString())
            put("include_verification", withVerification)
            put("export_data", text)
            put("export_size_bytes", text.toByteArray().size)
        }, metadata()))
    }
}
