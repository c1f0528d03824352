// Stand-in for the agent server (see StubServer.kt): the agent's configuration, kept in memory.
// GET /v1/config lists it, PUT /v1/config/{key} changes a value, DELETE /v1/config/{key} removes a
// key; a key the stub does not hold is answered 404 with the agent's {"detail": ...}.
package agentstub

import ai.cynobex.api.models.ConfigNodeAttributes
import ai.cynobex.api.models.ConfigUpdate
import ai.cynobex.api.models.SuccessResponseDictStrStr
import io.ktor.http.HttpStatusCode
import io.ktor.server.request.receive
import io.ktor.server.response.respond
import io.ktor.server.routing.Route
import io.ktor.server.routing.delete
import io.ktor.server.routing.get
import io.ktor.server.routing.put
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.longOrNull

/** The agent's configuration by key, seeded with a few entries in four categories. */
class StubConfig {
    val entries: MutableMap<String, ConfigNodeAttributes> = java.util.Collections.synchronizedMap(LinkedHashMap())

    init {
        seed("agent.name", JsonPrimitive("CYNOBEX"), "agent", "Name the agent answers to")
        seed("agent.description", JsonPrimitive("A helpful agent"), "agent", "What the agent says it is")
        seed("llm.model", JsonPrimitive("local-small"), "llm", "Model the agent thinks with")
        seed("llm.temperature", JsonPrimitive(0.7), "llm", "Sampling temperature")
        seed("llm.api_key", JsonPrimitive("sk-stub-0000"), "llm", "Key for the model provider", sensitive = true)
        seed("limits.max_tokens", JsonPrimitive(4096), "limits", "Most tokens in one reply")
        seed("limits.rate_per_minute", JsonPrimitive(60), "limits", "Requests allowed per minute")
        seed("telemetry.enabled", JsonPrimitive(true), "telemetry", "Whether telemetry is collected")
    }

    private fun seed(key: String, value: JsonElement, category: String, description: String, sensitive: Boolean = false) {
        entries[key] = ConfigNodeAttributes(
            createdBy = "system", key = key, value = value, description = description, category = category,
            valueType = typeOf(value), createdAt = now(), isSensitive = sensitive,
        )
    }
}

private fun typeOf(value: JsonElement?): String = when {
    value !is JsonPrimitive -> "dict"
    value.isString -> "str"
    value.booleanOrNull != null -> "bool"
    value.longOrNull != null -> "int"
    else -> "float"
}

internal fun Route.configRoutes(state: StubState) {
    get("/v1/config") {
        state.requireUser(call) ?: return@get
        call.respond(synchronized(state.config.entries) { state.config.entries.values.toList() })
    }
    put("/v1/config/{key}") {
        val user = state.requireUser(call) ?: return@put
        val key = call.parameters["key"]!!
        val update = call.receive<ConfigUpdate>()
        val old = state.config.entries[key] ?: run {
            state.record(user.username, "config.update", "failure", "No configuration key $key to update", level = "WARNING", service = "config")
            return@put call.fail(HttpStatusCode.NotFound, "Configuration key '$key' not found")
        }
        val updated = old.copy(
            value = update.value, valueType = typeOf(update.value), previousValue = old.value, changeReason = update.reason,
            updatedAt = now(), updatedBy = user.username, version = (old.version ?: 1) + 1,
        )
        state.config.entries[key] = updated
        state.record(user.username, "config.update", "success", "Configuration $key updated", service = "config")
        call.respond(updated)
    }
    delete("/v1/config/{key}") {
        val user = state.requireUser(call) ?: return@delete
        val key = call.parameters["key"]!!
        if (state.config.entries.remove(key) == null) {
            state.record(user.username, "config.delete", "failure", "No configuration key $key to delete", level = "WARNING", service = "config")
            return@delete call.fail(HttpStatusCode.NotFound, "Configuration key '$key' not found")
        }
        state.record(user.username, "config.delete", "success", "Configuration $key deleted", service = "config")
        call.respond(SuccessResponseDictStrStr(mapOf("key" to key, "status" to "deleted")))
    }
}
