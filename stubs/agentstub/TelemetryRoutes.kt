// Stand-in for the agent server (see StubServer.kt): telemetry, computed from the stub's own state.
// The overview sums up uptime, requests served, messages and failures. The metrics are counters over
// the stub's records (chat messages, recorded events, failures) and gauges of the stub itself
// (requests served, uptime, memory in use); a counter's hourly average is taken over the `hours`
// asked. A reasoning trace is a user's chat message with the agent's reply to it. Resources are
// samples of the stub's own process (CPU and memory), taken once a minute and on every resources
// call, kept for a day. OTLP serves the metrics, traces and events (as logs) in OTLP/JSON; the
// unified view groups the figures in sections (and answers only `format=json`); a query searches
// metrics, traces, logs (the recorded events) or incidents (the failed ones).
package agentstub

import ai.cynobex.api.models.DetailedMetric
import ai.cynobex.api.models.MetricsResponse
import ai.cynobex.api.models.QueryResponse
import ai.cynobex.api.models.QueryResult
import ai.cynobex.api.models.ResourceHistoryPoint
import ai.cynobex.api.models.ResponseGetSystemStatusV1TransparencyStatusGetValue
import ai.cynobex.api.models.SuccessResponse
import ai.cynobex.api.models.SuccessResponseDetailedMetric
import ai.cynobex.api.models.SuccessResponseMetricsResponse
import ai.cynobex.api.models.SuccessResponseQueryResponse
import ai.cynobex.api.models.SuccessResponseResourceTelemetryResponse
import ai.cynobex.api.models.SuccessResponseSystemOverview
import ai.cynobex.api.models.SuccessResponseTracesResponse
import ai.cynobex.api.models.SystemOverview
import ai.cynobex.api.models.TelemetryQuery
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.request.receive
import io.ktor.server.response.respond
import io.ktor.server.routing.Route
import io.ktor.server.routing.application
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.lang.management.ManagementFactory
import java.time.Duration
import java.time.Instant
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/** One reasoning trace: a user's chat message and the agent's reply to it (null while none came). */
internal class StubTrace(val question: StubMessage, val reply: StubMessage?) {
    val traceId get() = "trace-${question.id}"
    val taskId get() = "task-${question.id}"
    val thoughtId get() = "thought-${question.id}"
    val durationMs get() = reply?.let { Duration.between(question.time, it.time).toNanos() / 1e6 }
}

/** The chat's reasoning traces, oldest first: each user message with the next message in its channel if that is the agent's. */
internal fun StubState.reasoningTraces(): List<StubTrace> {
    val all = messages.toList()
    return all.withIndex().filter { !it.value.fromAgent }.map { (i, question) ->
        StubTrace(question, all.drop(i + 1).firstOrNull { it.channelId == question.channelId }?.takeIf { it.fromAgent })
    }
}

/** A metric: a counter of the [times] something happened, or a [gauge]. */
private class StubMetric(val name: String, val unit: String, val times: (StubState.() -> List<Instant>)? = null, val gauge: (StubState.() -> Double)? = null) {
    fun current(state: StubState) = gauge?.invoke(state) ?: times!!(state).size.toDouble()

    /** With [hours], a counter's hourly average over the last [hours]. */
    fun detail(state: StubState, hours: Int? = null) = DetailedMetric(name, current(state), unit, hours?.let { h ->
        val since = Instant.now().minusSeconds(h * 3600L)
        times?.invoke(state)?.count { it.isAfter(since) }?.div(h.toDouble())
    })
}

private val stubMetrics = listOf(
    StubMetric("messages_processed", "messages", times = { messages.filter { !it.fromAgent }.map { it.time } }),
    StubMetric("agent_replies", "messages", times = { messages.filter { it.fromAgent }.map { it.time } }),
    StubMetric("events_recorded", "events", times = { events.map { it.time } }),
    StubMetric("errors", "events", times = { events.filter { it.outcome == "failure" }.map { it.time } }),
    StubMetric("requests_served", "requests", gauge = { requestsServed.get().toDouble() }),
    StubMetric("uptime_seconds", "seconds", gauge = { uptimeSeconds }),
    StubMetric("memory_used_mb", "MB", gauge = { usedMemoryMb() }),
)

/** The memory the stub's own process has in use, in MB. */
internal fun usedMemoryMb() = Runtime.getRuntime().let { (it.totalMemory() - it.freeMemory()) / 1_048_576.0 }

/** Samples of the stub's own CPU and memory use over the last day. */
private class StubResources {
    private val samples = CopyOnWriteArrayList<ResourceHistoryPoint>()

    fun sample(): ResourceHistoryPoint {
        val os = ManagementFactory.getOperatingSystemMXBean() as? com.sun.management.OperatingSystemMXBean
        val cpu = ((os?.processCpuLoad ?: 0.0) * 100).coerceAtLeast(0.0)
        return ResourceHistoryPoint(Instant.now().toKotlin(), cpu, usedMemoryMb()).also {
            samples += it
            if (samples.size > 24 * 60 * 2) samples.removeAt(0)
        }
    }

    fun since(time: Instant) = samples.filter { it.timestamp >= time.toKotlin() }
}

private fun values(vararg pairs: Pair<String, Any?>) = pairs.associate { (key, value) ->
    key to ResponseGetSystemStatusV1TransparencyStatusGetValue(if (value is Number?) JsonPrimitive(value) else JsonPrimitive(value.toString()))
}

/** The times in `start_time` and `end_time` (null when absent), or null after answering 422 for one that can't be read. */
private suspend fun ApplicationCall.timeRange(): Pair<Instant?, Instant?>? {
    val (start, end) = listOf("start_time", "end_time").map { name ->
        request.queryParameters[name]?.let { text ->
            runCatching { Instant.parse(text) }.getOrNull() ?: run {
                fail(HttpStatusCode.UnprocessableEntity, "$name must be an ISO-8601 time")
                return null
            }
        }
    }
    return start to end
}

/** [traces] newest first, from [start] to [end] when given. */
private fun within(traces: List<StubTrace>, start: Instant?, end: Instant?) =
    traces.filter { it.question.time.inRange(start, end) }.reversed()

private fun nanos(time: Instant) = (time.epochSecond * 1_000_000_000L + time.nano).toString()

private fun hexId(id: String) = UUID.nameUUIDFromBytes(id.toByteArray()).toString().replace("-", "")

private fun JsonArrayBuilder.attribute(key: String, value: String) = addJsonObject {
    put("key", key)
    putJsonObject("value") { put("stringValue", value) }
}

/** OTLP/JSON: one resource (the agent) with one scope holding [items] under [itemKey]; [kind] is Metrics, Spans or Logs. */
private fun otlp(kind: String, itemKey: String, items: JsonArrayBuilder.() -> Unit) = buildJsonObject {
    putJsonArray("resource$kind") {
        addJsonObject {
            putJsonObject("resource") { putJsonArray("attributes") { attribute("service.name", "agent") } }
            putJsonArray("scope$kind") {
                addJsonObject {
                    putJsonObject("scope") { put("name", "agentstub") }
                    putJsonArray(itemKey, items)
                }
            }
        }
    }
}

/** The unified view's sections, each a few figures. */
private fun StubState.sections(resources: ResourceHistoryPoint): Map<String, JsonObject> {
    val failures = events.count { it.outcome == "failure" }
    return mapOf(
        "agent" to buildJsonObject {
            put("cognitive_state", COGNITIVE_STATE)
            put("messages_processed", messages.count { !it.fromAgent })
            put("agent_replies", messages.count { it.fromAgent })
            put("reasoning_traces", reasoningTraces().size)
        },
        "system" to buildJsonObject {
            put("uptime_seconds", uptimeSeconds)
            put("requests_served", requestsServed.get())
            put("events_recorded", events.size)
        },
        "resources" to buildJsonObject {
            put("cpu_percent", resources.cpuPercent)
            put("memory_mb", resources.memoryMb)
        },
        "reliability" to buildJsonObject {
            put("errors", failures)
            put("warnings", events.count { it.level == "WARNING" })
            put("error_rate_percent", if (events.isEmpty()) 0.0 else failures * 100.0 / events.size)
        },
    )
}

internal fun Route.telemetryRoutes(state: StubState) {
    val resources = StubResources()
    application.launch {
        while (isActive) {
            resources.sample()
            delay(60_000)
        }
    }

    get("/v1/telemetry/overview") {
        state.requireUser(call) ?: return@get
        val uptime = state.uptimeSeconds
        val dayAgo = Instant.now().minusSeconds(86_400)
        val requests = state.requestsServed.get()
        call.respond(SuccessResponseSystemOverview(SystemOverview(
            uptimeSeconds = uptime,
            cognitiveState = COGNITIVE_STATE,
            messagesProcessed24h = state.messages.count { !it.fromAgent && it.time.isAfter(dayAgo) },
            errors24h = state.events.count { it.outcome == "failure" && it.time.isAfter(dayAgo) },
            totalMetrics = requests.toInt(),
            metricsPerSecond = if (uptime > 0) requests / uptime else 0.0,
        )))
    }
    get("/v1/telemetry/metrics") {
        state.requireUser(call) ?: return@get
        call.respond(SuccessResponseMetricsResponse(MetricsResponse(stubMetrics.map { it.detail(state) })))
    }
    get("/v1/telemetry/metrics/{metric_name}") {
        state.requireUser(call) ?: return@get
        val name = call.parameters["metric_name"]!!
        val hours = call.hours() ?: return@get
        val metric = stubMetrics.firstOrNull { it.name == name } ?: return@get call.fail(HttpStatusCode.NotFound, "Metric $name not found")
        call.respond(SuccessResponseDetailedMetric(metric.detail(state, hours)))
    }
    get("/v1/telemetry/traces") {
        state.requireUser(call) ?: return@get
        val limit = call.request.queryParameters["limit"]?.toIntOrNull() ?: 10
        val (start, end) = call.timeRange() ?: return@get
        val traces = within(state.reasoningTraces(), start, end)
        call.respond(SuccessResponseTracesResponse(buildJsonObject {
            putJsonArray("traces") {
                traces.take(limit.coerceAtLeast(0)).forEach { trace ->
                    addJsonObject {
                        put("trace_id", trace.traceId)
                        put("task_id", trace.taskId)
                        put("thought_id", trace.thoughtId)
                        put("channel_id", trace.question.channelId)
                        put("start_time", trace.question.time.toString())
                        put("end_time", trace.reply?.time?.toString())
                        put("duration_ms", trace.durationMs)
                        put("question", trace.question.content)
                        put("selected_action", "speak")
                        put("status", if (trace.reply == null) "pending" else "completed")
                    }
                }
            }
            put("total", traces.size)
            put("has_more", traces.size > limit)
        }))
    }
    get("/v1/telemetry/resources") {
        state.requireUser(call) ?: return@get
        val now = resources.sample()
        val maxMb = Runtime.getRuntime().maxMemory() / 1_048_576.0
        call.respond(SuccessResponseResourceTelemetryResponse(buildJsonObject {
            putJsonObject("current") {
                put("cpu_percent", now.cpuPercent)
                put("memory_mb", now.memoryMb)
                put("threads", Thread.activeCount())
                put("timestamp", now.timestamp.toString())
            }
            putJsonObject("limits") { put("max_memory_mb", maxMb) }
            put("health", if (now.memoryMb > 0.8 * maxMb) "warning" else "healthy")
        }))
    }
    get("/v1/telemetry/resources/history") {
        state.requireUser(call) ?: return@get
        val hours = call.hours() ?: return@get
        val end = Instant.now()
        val start = end.minusSeconds(hours * 3600L)
        call.respond(SuccessResponse(buildJsonObject {
            putJsonArray("history") { resources.since(start).forEach { add(stubJson.encodeToJsonElement(ResourceHistoryPoint.serializer(), it)) } }
            put("hours", hours)
            put("start_time", start.toString())
            put("end_time", end.toString())
        }))
    }
    get("/v1/telemetry/otlp/{signal}") {
        state.requireUser(call) ?: return@get
        val limit = call.request.queryParameters["limit"]?.toIntOrNull() ?: 100
        val (start, end) = call.timeRange() ?: return@get
        val now = nanos(Instant.now())
        val body = when (call.parameters["signal"]) {
            "metrics" -> otlp("Metrics", "metrics") {
                stubMetrics.take(limit).forEach { metric ->
                    addJsonObject {
                        put("name", metric.name)
                        put("unit", metric.unit)
                        putJsonObject(if (metric.times != null) "sum" else "gauge") {
                            putJsonArray("dataPoints") { addJsonObject { put("asDouble", metric.current(state)); put("timeUnixNano", now) } }
                        }
                    }
                }
            }
            "traces" -> otlp("Spans", "spans") {
                within(state.reasoningTraces(), start, end).take(limit).forEach { trace ->
                    addJsonObject {
                        put("traceId", hexId(trace.question.id))
                        put("spanId", hexId(trace.question.id).take(16))
                        put("name", "agent.interact")
                        put("startTimeUnixNano", nanos(trace.question.time))
                        put("endTimeUnixNano", nanos(trace.reply?.time ?: trace.question.time))
                        putJsonArray("attributes") {
                            attribute("task_id", trace.taskId)
                            attribute("channel_id", trace.question.channelId)
                        }
                    }
                }
            }
            "logs" -> otlp("Logs", "logRecords") {
                state.events.filter { it.time.inRange(start, end) }.takeLast(limit).forEach { event ->
                    addJsonObject {
                        put("timeUnixNano", nanos(event.time))
                        put("severityText", event.level)
                        putJsonObject("body") { put("stringValue", event.message) }
                        putJsonArray("attributes") {
                            attribute("event.type", event.type)
                            attribute("actor", event.actor)
                            attribute("outcome", event.outcome)
                            attribute("service", event.service)
                        }
                    }
                }
            }
            else -> return@get call.fail(HttpStatusCode.UnprocessableEntity, "signal must be metrics, traces or logs")
        }
        call.respond(body)
    }
    get("/v1/telemetry/unified") {
        state.requireUser(call) ?: return@get
        val query = call.request.queryParameters
        val view = query["view"] ?: "summary"
        if (view !in setOf("summary", "detailed")) return@get call.fail(HttpStatusCode.UnprocessableEntity, "view must be summary or detailed")
        if ((query["format"] ?: "json") != "json") return@get call.fail(HttpStatusCode.UnprocessableEntity, "This stand-in answers only format=json")
        val sections = state.sections(resources.sample())
        val category = query["category"]
        if (category != null && category !in sections) {
            return@get call.fail(HttpStatusCode.UnprocessableEntity, "category must be one of ${sections.keys.joinToString()}")
        }
        call.respond(buildJsonObject {
            put("view", view)
            put("live", query["live"].toBoolean())
            put("timestamp", Instant.now().toString())
            sections.filterKeys { category == null || it == category }.forEach { (name, section) -> put(name, section) }
            if (view == "detailed") {
                putJsonArray("metrics") { stubMetrics.forEach { add(stubJson.encodeToJsonElement(DetailedMetric.serializer(), it.detail(state))) } }
            }
        })
    }
    post("/v1/telemetry/query") {
        state.requireUser(call) ?: return@post
        val started = System.nanoTime()
        val query = call.receive<TelemetryQuery>()
        val filters = query.filters
        val limit = filters?.limit ?: 100
        val services = filters?.services.orEmpty()
        val severity = filters?.severity
        val events = state.events.filter { event ->
            (services.isEmpty() || event.service in services) && (severity == null || event.level.equals(severity, ignoreCase = true))
        }.reversed()
        fun StubEvent.result(type: String) = QueryResult(
            id.toString(), type, time.toKotlin(),
            values("type" to this.type, "actor" to actor, "outcome" to outcome, "level" to level, "service" to service, "message" to message),
        )
        val results = when (query.queryType) {
            "metrics" -> {
                val names = filters?.metricNames.orEmpty() + filters?.metrics.orEmpty()
                stubMetrics.filter { names.isEmpty() || it.name in names }.map {
                    QueryResult(it.name, "metric", Instant.now().toKotlin(), values("name" to it.name, "value" to it.current(state), "unit" to it.unit))
                }
            }
            "traces" -> within(state.reasoningTraces(), null, null).map {
                QueryResult(it.traceId, "trace", it.question.time.toKotlin(), values("task_id" to it.taskId, "channel_id" to it.question.channelId, "duration_ms" to it.durationMs))
            }
            "logs" -> events.map { it.result("log") }
            "incidents" -> events.filter { it.outcome == "failure" }.map { it.result("incident") }
            else -> return@post call.fail(HttpStatusCode.UnprocessableEntity, "query_type must be metrics, traces, logs or incidents")
        }
        call.respond(SuccessResponseQueryResponse(QueryResponse(query.queryType, results.take(limit), results.size, (System.nanoTime() - started) / 1e6)))
    }
}
