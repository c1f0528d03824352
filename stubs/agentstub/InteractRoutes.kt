// Stand-in for the agent server (see StubServer.kt): the chat. The agent's reasoning is not
// rebuilt here: its reply is a plain stand-in computed from the message it received. A message sent
// to /v1/agent/message is answered the same way at once, and both show in the history. The agent's
// name and purpose are the config entries agent.name and agent.description (ConfigRoutes.kt).
package agentstub

import ai.cynobex.api.models.AgentStatus
import ai.cynobex.api.models.ConversationHistory
import ai.cynobex.api.models.ConversationMessage
import ai.cynobex.api.models.InteractRequest
import ai.cynobex.api.models.InteractResponse
import ai.cynobex.api.models.MessageRequest
import ai.cynobex.api.models.SuccessResponseAgentIdentity
import ai.cynobex.api.models.SuccessResponseAgentStatus
import ai.cynobex.api.models.SuccessResponseConversationHistory
import ai.cynobex.api.models.SuccessResponseInteractResponse
import ai.cynobex.api.models.SuccessResponseMessageSubmissionResponse
import io.ktor.http.HttpStatusCode
import io.ktor.server.request.receive
import io.ktor.server.response.respond
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import kotlinx.serialization.json.addJsonObject
import java.util.UUID

/** The channel a user's chat goes to. */
internal fun channelOf(user: StubUser) = "chat_${user.username}"

/** The stand-in reply: it repeats what it received and counts its words. */
internal fun standInReply(message: String): String {
    val words = message.trim().split(Regex("\\s+")).count { it.isNotEmpty() }
    return "Received \"${message.trim()}\" ($words word${if (words == 1) "" else "s"}). " +
        "This reply comes from the agent stand-in."
}

/** Stores [message] from [user] and the stand-in's reply in the user's channel; gives both. */
private fun StubState.converse(user: StubUser, message: String): Pair<StubMessage, StubMessage> {
    val channel = channelOf(user)
    val sent = StubMessage(UUID.randomUUID().toString(), user.id, channel, user.username, message, fromAgent = false)
    val reply = StubMessage(UUID.randomUUID().toString(), user.id, channel, "Agent", standInReply(message), fromAgent = true)
    messages += sent
    messages += reply
    return sent to reply
}

private fun StubState.configText(key: String): String? = (config.entries[key]?.value as? kotlinx.serialization.json.JsonPrimitive)?.content

private const val AGENT_ID = "cynobex-stub"

internal fun StubMessage.toConversationMessage() = ConversationMessage(
    id = id,
    author = author,
    content = content,
    timestamp = time.toKotlin(),
    isAgent = fromAgent,
    messageType = if (fromAgent) ConversationMessage.MessageType.AGENT else ConversationMessage.MessageType.USER,
)

internal fun Route.interactRoutes(state: StubState) {
    post("/v1/agent/interact") {
        val user = state.requireUser(call) ?: return@post
        val message = call.receive<InteractRequest>().message
        if (message.isBlank()) return@post call.fail(HttpStatusCode.UnprocessableEntity, "The message is empty")
        val started = System.nanoTime()
        val (_, reply) = state.converse(user, message)
        state.record(user.username, "agent.interact", "success", "Message from ${user.username} answered", service = "agent")
        val response = InteractResponse(reply.id, reply.content, COGNITIVE_STATE, (System.nanoTime() - started) / 1e6)
        call.respond(SuccessResponseInteractResponse(response))
    }
    get("/v1/agent/history") {
        val user = state.requireUser(call) ?: return@get
        val limit = call.request.queryParameters["limit"]?.toIntOrNull() ?: 50
        val before = call.request.queryParameters["before"]?.let { java.time.Instant.parse(it) }
        val mine = state.messages.filter { it.userId == user.id && (before == null || it.time.isBefore(before)) }
        val page = mine.takeLast(limit)
        call.respond(SuccessResponseConversationHistory(ConversationHistory(page.map { it.toConversationMessage() }, mine.size, mine.size > page.size)))
    }
    // The sessions: every conversation channel with its message count, newest activity first.
    get("/v1/agent/channels") {
        state.requireUser(call) ?: return@get
        val channels = state.messages.groupBy { it.channelId }.entries.sortedByDescending { (_, m) -> m.maxOf { it.time } }
        call.respond(buildJsonObject {
            putJsonObject("data") {
                putJsonArray("channels") {
                    channels.forEach { (id, messages) ->
                        addJsonObject {
                            put("channel_id", id)
                            put("message_count", messages.size)
                            put("last_activity", messages.maxOf { it.time }.toString())
                        }
                    }
                }
                put("total_count", channels.size)
            }
        })
    }
    post("/v1/agent/message") {
        val user = state.requireUser(call) ?: return@post
        val message = call.receive<MessageRequest>().message
        if (message.isBlank()) return@post call.fail(HttpStatusCode.UnprocessableEntity, "The message is empty")
        val (sent, _) = state.converse(user, message)
        state.record(user.username, "agent.message", "success", "Message from ${user.username} accepted", service = "agent")
        call.respond(SuccessResponseMessageSubmissionResponse(buildJsonObject {
            put("message_id", sent.id)
            put("channel_id", sent.channelId)
            put("submitted_at", sent.time.toString())
            put("accepted", true)
        }))
    }
    // The counts are the stub's own: messages from users, and the services that have recorded events.
    get("/v1/agent/status") {
        state.requireUser(call) ?: return@get
        call.respond(SuccessResponseAgentStatus(AgentStatus(
            agentId = AGENT_ID, name = state.configText("agent.name") ?: AGENT_ID, version = "stub", codename = "stand-in",
            cognitiveState = COGNITIVE_STATE, uptimeSeconds = state.uptimeSeconds,
            messagesProcessed = state.messages.count { !it.fromAgent }, servicesActive = state.events.map { it.service }.distinct().size,
            memoryUsageMb = usedMemoryMb(),
            lastActivity = state.messages.lastOrNull()?.time?.toKotlin(),
        )))
    }
    get("/v1/agent/identity") {
        state.requireUser(call) ?: return@get
        call.respond(SuccessResponseAgentIdentity(buildJsonObject {
            put("agent_id", AGENT_ID)
            put("name", state.configText("agent.name") ?: AGENT_ID)
            put("purpose", state.configText("agent.description"))
            put("created_at", java.time.Instant.ofEpochMilli(state.startedAtMillis).toString())
            putJsonArray("tools") { state.billing.tools.forEach { add(kotlinx.serialization.json.JsonPrimitive(it.name)) } }
        }))
    }
}
