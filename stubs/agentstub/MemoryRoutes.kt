// Stand-in for the agent server (see StubServer.kt): its memory graph. The stub keeps a graph made
// from its own records (the agent, its users, the chat channels and messages in the shared state,
// linked by edges), adds to it whenever new users or messages have appeared, and answers the
// memory query, node, edges and graph-view endpoints from it, laying the graph out itself. Users may
// also store nodes of their own, recall and forget nodes (a forgotten node is not learnt again),
// and read the timeline and statistics of the graph.
package agentstub

import ai.cynobex.api.models.Attributes
import ai.cynobex.api.models.GraphNode
import ai.cynobex.api.models.GraphScope
import ai.cynobex.api.models.MemoryOpResultGraphNode
import ai.cynobex.api.models.NodeType
import ai.cynobex.api.models.QueryRequest
import ai.cynobex.api.models.SuccessResponseGraphNode
import ai.cynobex.api.models.SuccessResponseListGraphEdge
import ai.cynobex.api.models.SuccessResponseListGraphNode
import ai.cynobex.api.models.SuccessResponseMemoryOpResultGraphNode
import ai.cynobex.api.models.SuccessResponseMemoryStats
import ai.cynobex.api.models.SuccessResponseTimelineResponse
import ai.cynobex.api.models.StoreRequest
import io.ktor.http.HttpStatusCode
import io.ktor.server.request.receive
import io.ktor.server.response.respond
import io.ktor.server.routing.Route
import io.ktor.server.routing.delete
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.time.Instant
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

private const val AGENT = "agent"
private const val MARGIN = 40f

private data class StubEdge(val source: String, val target: String, val relationship: String)

/** Node ids travel in URL paths: anything but letters, digits, '.', '-' and '_' becomes '_'. */
private fun safe(text: String) = text.replace(Regex("[^A-Za-z0-9_.-]"), "_")

/** The agent's memory: nodes by id in the order they were learnt, and the edges between them. */
class StubMemoryGraph(private val state: StubState) {
    private val nodes = LinkedHashMap<String, GraphNode>()
    private val labels = HashMap<String, String>()
    private val edges = LinkedHashSet<StubEdge>()
    private val forgotten = HashSet<String>()

    init {
        sync()
    }

    /** Learns every user, channel and message of the shared state not yet in the graph. */
    @Synchronized
    fun sync() {
        add(AGENT, NodeType.AGENT, GraphScope.IDENTITY, "Agent", Instant.ofEpochMilli(state.startedAtMillis), Attributes(content = "The agent itself", createdBy = "system", memoryType = "identity", source = "agent"))
        synchronized(state.users) { state.users.values.toList() }.forEach { user ->
            val id = "user_" + safe(user.username)
            add(id, NodeType.USER, GraphScope.LOCAL, user.username, user.createdAt, Attributes(content = "User ${user.username} (${user.role})", createdBy = "system", memoryType = "user", source = "users", userId = user.id))
            link(AGENT, id, "knows")
        }
        state.messages.forEach { message ->
            val channel = "channel_" + safe(message.channelId)
            add(channel, NodeType.CHANNEL, GraphScope.LOCAL, message.channelId, message.time, Attributes(content = "Chat channel ${message.channelId}", createdBy = "system", memoryType = "channel", source = "interact", channelId = message.channelId))
            val user = state.users[message.userId]?.let { "user_" + safe(it.username) }?.takeIf { it in nodes }
            user?.let { link(it, channel, "participates_in") }
            val id = "msg_" + safe(message.id)
            add(id, NodeType.OBSERVATION, GraphScope.LOCAL, message.content.take(24), message.time, Attributes(content = message.content, createdBy = message.author, memoryType = "conversation", source = "interact", channelId = message.channelId, userId = message.userId))
            link(id, channel, "posted_in")
            (if (message.fromAgent) AGENT else user)?.let { link(id, it, "authored_by") }
        }
    }

    private fun add(id: String, type: NodeType, scope: GraphScope, label: String, time: Instant, attributes: Attributes) {
        if (id in nodes || id in forgotten) return
        val at = time.toKotlin()
        nodes[id] = GraphNode(id, type, scope, attributes.copy(createdAt = at, updatedAt = at), updatedBy = "system", updatedAt = at)
        labels[id] = label
        state.record("agent", "memory.store", "success", "Memory node $id (${type.value}) learnt", service = "memory")
    }

    private fun link(source: String, target: String, relationship: String) {
        if (source in nodes && target in nodes) edges += StubEdge(source, target, relationship)
    }

    /** The nodes whose id, content or author holds the query text, of the type and scope asked, newest first. */
    @Synchronized
    fun query(request: QueryRequest): List<GraphNode> {
        val text = request.query?.lowercase()
        return nodes.values.filter { node ->
            (request.nodeId == null || node.id == request.nodeId) &&
                (request.type == null || node.type == request.type) &&
                (request.scope == null || node.scope == request.scope) &&
                (text == null || listOfNotNull(node.id, node.attributes.content, node.attributes.createdBy).any { text in it.lowercase() })
        }.sortedByDescending { it.updatedAt }.take(max(request.limit ?: 50, 0))
    }

    @Synchronized
    fun node(id: String): GraphNode? = nodes[id]

    /** Stores [node] as [by] wrote it; a node with the same id is replaced, one version up. */
    @Synchronized
    fun store(node: GraphNode, by: String): GraphNode {
        val now = Instant.now().toKotlin()
        val old = nodes[node.id]
        val attributes = node.attributes.copy(createdBy = node.attributes.createdBy ?: by, createdAt = old?.attributes?.createdAt ?: now, updatedAt = now)
        return node.copy(attributes = attributes, version = (old?.version ?: 0) + 1, updatedBy = by, updatedAt = now).also {
            nodes[it.id] = it
            labels[it.id] = it.attributes.content?.take(24) ?: it.id
            forgotten -= it.id
        }
    }

    /** The node [id], its access counted; null if unknown. */
    @Synchronized
    fun recall(id: String): GraphNode? = nodes[id]?.let { node ->
        val attributes = node.attributes.copy(accessCount = (node.attributes.accessCount ?: 0) + 1, lastAccessed = now())
        node.copy(attributes = attributes).also { nodes[id] = it }
    }

    /** Removes the node [id] and its edges for good; null if unknown. */
    @Synchronized
    fun forget(id: String): GraphNode? = nodes.remove(id)?.also {
        labels -= id
        edges.removeAll { it.source == id || it.target == id }
        forgotten += id
    }

    /** The nodes changed since [time], of [scope] and [type] when given, in the order they were learnt. */
    private fun changedSince(time: Instant, scope: String?, type: String?): List<GraphNode> {
        val since = time.toKotlin()
        return nodes.values.filter { node ->
            node.updatedAt!! >= since && (scope == null || node.scope.value == scope) && (type == null || node.type.value == type)
        }
    }

    /** The nodes of the last [hours] (of [scope] and [type] when given), newest first, and how many each hour. */
    @Synchronized
    fun timeline(hours: Int, scope: String?, type: String?): JsonObject {
        val end = Instant.now()
        val start = end.minusSeconds(hours * 3600L)
        val shown = changedSince(start, scope, type).sortedByDescending { it.updatedAt }
        return buildJsonObject {
            putJsonArray("memories") { shown.forEach { add(stubJson.encodeToJsonElement(GraphNode.serializer(), it)) } }
            putJsonObject("buckets") {
                shown.groupingBy { Instant.ofEpochMilli(it.updatedAt!!.toEpochMilliseconds()).truncatedTo(java.time.temporal.ChronoUnit.HOURS).toString() }
                    .eachCount().toSortedMap().forEach { (hour, count) -> put(hour, count) }
            }
            put("start_time", start.toString())
            put("end_time", end.toString())
            put("total", shown.size)
        }
    }

    /** How many nodes and edges the graph holds, by type and scope, and how many changed in the last day. */
    @Synchronized
    fun stats(): JsonObject = buildJsonObject {
        val dayAgo = Instant.now().minusSeconds(86_400).toKotlin()
        put("total_nodes", nodes.size)
        put("total_edges", edges.size)
        putJsonObject("nodes_by_type") { nodes.values.groupingBy { it.type.value }.eachCount().forEach { (k, v) -> put(k, v) } }
        putJsonObject("nodes_by_scope") { nodes.values.groupingBy { it.scope.value }.eachCount().forEach { (k, v) -> put(k, v) } }
        put("recent_nodes_24h", nodes.values.count { it.updatedAt!! >= dayAgo })
        nodes.values.minOfOrNull { it.updatedAt!! }?.let { put("oldest_node_date", it.toString()) }
        nodes.values.maxOfOrNull { it.updatedAt!! }?.let { put("newest_node_date", it.toString()) }
    }

    @Synchronized
    fun edgesOf(id: String): List<JsonObject> = edges.filter { it.source == id || it.target == id }.map { it.json() }

    private fun StubEdge.json() = buildJsonObject {
        put("source", source)
        put("target", target)
        put("relationship", relationship)
        put("scope", "local")
        put("weight", 1.0)
    }

    /** The nodes of the last [hours] (of [scope] and [type] when given) placed on a [width] x [height] canvas by [layout]; null for an unknown layout. */
    @Synchronized
    fun view(layout: String, width: Float, height: Float, hours: Int, scope: String?, type: String?): JsonObject? {
        val shown = changedSince(Instant.now().minusSeconds(hours * 3600L), scope, type)
        val ids = shown.map { it.id }.toSet()
        val links = edges.filter { it.source in ids && it.target in ids }
        val places = when (layout) {
            "hierarchy" -> rows(shown, width, height, stagger = false) { spread, _ -> spread }
            "timeline" -> timeline(shown, width, height)
            "circular" -> circle(shown, width, height)
            "force" -> force(shown, links, width, height)
            else -> return null
        }
        return buildJsonObject {
            putJsonObject("data") {
                putJsonArray("nodes") {
                    shown.forEach { node ->
                        add(buildJsonObject {
                            put("id", node.id)
                            put("type", node.type.value)
                            put("scope", node.scope.value)
                            put("label", labels.getValue(node.id))
                            put("x", places.getValue(node.id).first)
                            put("y", places.getValue(node.id).second)
                        })
                    }
                }
                putJsonArray("edges") { links.forEach { add(it.json()) } }
                put("layout", layout)
                put("width", width)
                put("height", height)
            }
            putJsonObject("metadata") { put("timestamp", Instant.now().toString()) }
        }
    }

    /**
     * The agent on top, then users, channels and the rest, one row each, spread evenly ([x] may move a
     * node in its row); a crowded row, or every row when [stagger], alternates its nodes up and down.
     */
    private fun rows(shown: List<GraphNode>, width: Float, height: Float, stagger: Boolean, x: (Float, GraphNode) -> Float): Map<String, Pair<Float, Float>> {
        fun level(node: GraphNode) = when (node.type) {
            NodeType.AGENT, NodeType.IDENTITY -> 0
            NodeType.USER -> 1
            NodeType.CHANNEL -> 2
            else -> 3
        }
        val levels = shown.groupBy(::level).toSortedMap().values.toList()
        return levels.withIndex().flatMap { (r, row) ->
            val y = if (levels.size == 1) height / 2 else MARGIN + r * (height - 2 * MARGIN) / (levels.size - 1)
            row.withIndex().map { (i, node) ->
                val spread = MARGIN + (i + 0.5f) * (width - 2 * MARGIN) / row.size
                node.id to (x(spread, node) to y + (if (stagger || row.size > 8) (i % 3 - 1) * 14f else 0f))
            }
        }.toMap()
    }

    /** Rows as in the hierarchy, but each node at the x of its time between the oldest and the newest. */
    private fun timeline(shown: List<GraphNode>, width: Float, height: Float): Map<String, Pair<Float, Float>> {
        val times = shown.map { it.updatedAt!!.toEpochMilliseconds() }
        val first = times.minOrNull() ?: 0L
        val span = (times.maxOrNull() ?: 0L) - first
        return rows(shown, width, height, stagger = true) { _, node ->
            if (span == 0L) width / 2 else MARGIN + (node.updatedAt!!.toEpochMilliseconds() - first).toFloat() / span * (width - 2 * MARGIN)
        }
    }

    private fun circle(shown: List<GraphNode>, width: Float, height: Float): Map<String, Pair<Float, Float>> {
        val radius = min(width, height) / 2 - MARGIN
        return shown.withIndex().associate { (i, node) ->
            val angle = 2 * PI * i / shown.size - PI / 2
            node.id to ((width / 2 + radius * cos(angle)).toFloat() to (height / 2 + radius * sin(angle)).toFloat())
        }
    }

    /** From the circle, 300 cooling steps in which all nodes repel and edges pull, kept on the canvas. */
    private fun force(shown: List<GraphNode>, links: List<StubEdge>, width: Float, height: Float): Map<String, Pair<Float, Float>> {
        val start = circle(shown, width, height)
        val ids = shown.map { it.id }
        val x = FloatArray(ids.size) { start.getValue(ids[it]).first }
        val y = FloatArray(ids.size) { start.getValue(ids[it]).second }
        val index = ids.withIndex().associate { it.value to it.index }
        val k = sqrt(width * height / max(ids.size, 1)) * 0.5f
        repeat(300) { step ->
            val fx = FloatArray(ids.size)
            val fy = FloatArray(ids.size)
            fun push(i: Int, j: Int, f: Float) {
                val dx = x[i] - x[j]
                val dy = y[i] - y[j]
                val d = max(sqrt(dx * dx + dy * dy), 1f)
                fx[i] += dx / d * f; fy[i] += dy / d * f
                fx[j] -= dx / d * f; fy[j] -= dy / d * f
            }
            fun distance(i: Int, j: Int) = max(sqrt((x[i] - x[j]) * (x[i] - x[j]) + (y[i] - y[j]) * (y[i] - y[j])), 1f)
            for (i in ids.indices) for (j in i + 1 until ids.size) push(i, j, k * k / distance(i, j))
            links.forEach { push(index.getValue(it.source), index.getValue(it.target), -distance(index.getValue(it.source), index.getValue(it.target)).let { d -> d * d / k }) }
            val temperature = width / 10 * (1 - step / 300f)
            for (i in ids.indices) {
                val f = sqrt(fx[i] * fx[i] + fy[i] * fy[i])
                if (f > 0f) {
                    x[i] = (x[i] + fx[i] / f * min(f, temperature)).coerceIn(MARGIN, width - MARGIN)
                    y[i] = (y[i] + fy[i] / f * min(f, temperature)).coerceIn(MARGIN, height - MARGIN)
                }
            }
        }
        return ids.withIndex().associate { (i, id) -> id to (x[i] to y[i]) }
    }
}

/** The signed-in user if their role may change the memory; else answers 401 or 403 and gives null. */
private suspend fun StubState.requireWriter(call: io.ktor.server.application.ApplicationCall): StubUser? {
    val user = requireUser(call) ?: return null
    if (user.may("write")) return user
    call.fail(HttpStatusCode.Forbidden, "Your role may not change the memory")
    return null
}

internal fun Route.memoryRoutes(state: StubState) {
    val graph = StubMemoryGraph(state)
    post("/v1/memory/query") {
        state.requireUser(call) ?: return@post
        val request = call.receive<QueryRequest>()
        graph.sync()
        call.respond(SuccessResponseListGraphNode(graph.query(request), metadata()))
    }
    get("/v1/memory/visualize/graph") {
        state.requireUser(call) ?: return@get
        val query = call.request.queryParameters
        val hours = query["hours"]?.toIntOrNull() ?: 24
        val width = query["width"]?.toFloatOrNull() ?: 800f
        val height = query["height"]?.toFloatOrNull() ?: 600f
        if (hours <= 0 || width <= 2 * MARGIN || height <= 2 * MARGIN) {
            return@get call.fail(HttpStatusCode.BadRequest, "hours must be positive and the canvas larger than ${2 * MARGIN.toInt()} px")
        }
        val layout = query["layout"] ?: "hierarchy"
        graph.sync()
        val view = graph.view(layout, width, height, hours, query["scope"], query["type"])
            ?: return@get call.fail(HttpStatusCode.BadRequest, "Unknown layout '$layout'")
        call.respond(view)
    }
    post("/v1/memory/store") {
        val user = state.requireWriter(call) ?: return@post
        val node = call.receive<StoreRequest>().node
        if (node.id.isBlank()) return@post call.fail(HttpStatusCode.UnprocessableEntity, "The node needs an id")
        graph.sync()
        val stored = graph.store(node, user.username)
        state.record(user.username, "memory.store", "success", "Memory node ${stored.id} (${stored.type.value}) stored, version ${stored.version}", service = "memory")
        call.respond(SuccessResponseMemoryOpResultGraphNode(MemoryOpResultGraphNode(true, stored), metadata()))
    }
    get("/v1/memory/recall/{node_id}") {
        val user = state.requireUser(call) ?: return@get
        val id = call.parameters["node_id"]!!
        graph.sync()
        val node = graph.recall(id) ?: return@get call.fail(HttpStatusCode.NotFound, "Memory node $id not found")
        state.record(user.username, "memory.recall", "success", "Memory node $id recalled", service = "memory")
        call.respond(SuccessResponseGraphNode(node, metadata()))
    }
    delete("/v1/memory/{node_id}") {
        val user = state.requireWriter(call) ?: return@delete
        val id = call.parameters["node_id"]!!
        graph.sync()
        val node = graph.forget(id) ?: return@delete call.fail(HttpStatusCode.NotFound, "Memory node $id not found")
        state.record(user.username, "memory.forget", "success", "Memory node $id forgotten", service = "memory")
        call.respond(SuccessResponseMemoryOpResultGraphNode(MemoryOpResultGraphNode(true, node), metadata()))
    }
    get("/v1/memory/timeline") {
        state.requireUser(call) ?: return@get
        val query = call.request.queryParameters
        val hours = call.hours() ?: return@get
        graph.sync()
        call.respond(SuccessResponseTimelineResponse(graph.timeline(hours, query["scope"], query["type"]), metadata()))
    }
    get("/v1/memory/stats") {
        state.requireUser(call) ?: return@get
        graph.sync()
        call.respond(SuccessResponseMemoryStats(graph.stats(), metadata()))
    }
    get("/v1/memory/{node_id}") {
        state.requireUser(call) ?: return@get
        val id = call.parameters["node_id"]!!
        graph.sync()
        val node = graph.node(id) ?: return@get call.fail(HttpStatusCode.NotFound, "Memory node $id not found")
        call.respond(SuccessResponseGraphNode(node, metadata()))
    }
    get("/v1/memory/{node_id}/edges") {
        state.requireUser(call) ?: return@get
        val id = call.parameters["node_id"]!!
        graph.sync()
        graph.node(id) ?: return@get call.fail(HttpStatusCode.NotFound, "Memory node $id not found")
        call.respond(SuccessResponseListGraphEdge(graph.edgesOf(id), metadata()))
    }
}
