// Stand-in for the agent server (see StubServer.kt): the chat. The agent's reasoning is not
// rebuilt here: its reply is a plain stand-in computed from the message it received.
package agentstub

import ai.cynobex.api.models.ConversationHistory
import ai.cynobex.api.models.ConversationMessage
import ai.cynobex.api.models.InteractRequest
import ai.cynobex.api.models.InteractResponse
import ai.cynobex.api.models.SuccessResponseConversationHistory
import ai.cynobex.api.models.SuccessResponseInteractResponse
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
import kotlinx.datetime.Instant
import java.util.UUID

/** The channel a user's chat goes to. */
internal fun channelOf(user: StubUser) = "chat_${user.username}"

/** The stand-in reply: it repeats what it received and counts its words. */
internal fun standInReply(message: String): String {
    val words = message.trim().split(Regex("\\s+")).count { it.isNotEmpty() }
    return "Received \"${message.trim()}\" ($words word${if (words == 1) "" else "s"}). " +
        "This reply comes from the agent stand-in."
}

internal fun StubMessage.toConversationMessage() = ConversationMessage(
    id = id,
    author = author,
    content = content,
    timestamp = Instant.fromEpochMilliseconds(time.toEpochMilli()),
    isAgent = fromAgent,
    messageType = if (fromAgent) ConversationMessage.MessageType.AGENT else ConversationMessage.MessageType.USER,
)

internal fun Route.interactRoutes(state: StubState) {
    post("/v1/agent/interact") {
        val user = state.requireUser(call) ?: return@post
        val message = call.receive<InteractRequest>().message
        if (message.isBlank()) return@post call.fail(HttpStatusCode.UnprocessableEntity, "The message is empty")
        val started = System.nanoTime()
        val channel = channelOf(user)
        state.messages += StubMessage(UUID.randomUUID().toString(), user.id, channel, user.username, message, fromAgent = false)
        val reply = StubMessage(UUID.randomUUID().toString(), user.id, channel, "Agent", standInReply(message), fromAgent = true)
        state.messages += reply
        state.record(user.username, "agent.interact", "success", "Message from ${user.username} answered", service = "agent")
        val response = InteractResponse(reply.id, reply.content, "WORK", (System.nanoTime() - started) / 1e6)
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
}
