/*
 * Exercises the generated REST client classes for memory, telemetry, transparency, users and audit
 * against a fresh TestStub per test, each test following one workflow through real HTTP calls.
 * Top-level helpers log in to get a bearer header, send chat messages that create the activity
 * other endpoints later report, and read nested JSON objects. Every test body runs inside onStub,
 * which creates the stub, blocks on the suspend body and closes the stub through use, so no state
 * carries from one test to the next. Some tests also reach into stub.state directly to seed users
 * or alter stored events.
 */
package ai.cynobex

import ai.cynobex.api.apis.AgentApi
import ai.cynobex.api.apis.AuditApi
import ai.cynobex.api.apis.AuthenticationApi
import ai.cynobex.api.apis.DSARApi
import ai.cynobex.api.apis.MemoryApi
import ai.cynobex.api.apis.TelemetryApi
import ai.cynobex.api.apis.TransparencyApi
import ai.cynobex.api.apis.UsersApi
import ai.cynobex.api.models.APIKeyCreateRequest
import ai.cynobex.api.models.APIRole
import ai.cynobex.api.models.Attributes
import ai.cynobex.api.models.ChangePasswordRequest
import ai.cynobex.api.models.CreateUserRequest
import ai.cynobex.api.models.DSARRequest
import ai.cynobex.api.models.GraphNode
import ai.cynobex.api.models.GraphScope
import ai.cynobex.api.models.InteractRequest
import ai.cynobex.api.models.LinkOAuthAccountRequest
import ai.cynobex.api.models.LoginRequest
import ai.cynobex.api.models.MintWARequest
import ai.cynobex.api.models.NodeType
import ai.cynobex.api.models.StoreRequest
import ai.cynobex.api.models.TelemetryQuery
import ai.cynobex.api.models.TelemetryQueryFilters
import ai.cynobex.api.models.UpdatePermissionsRequest
import ai.cynobex.api.models.UpdateUserRequest
import ai.cynobex.api.models.UpdateUserSettingsRequest
import ai.cynobex.api.models.WARole
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.io.File

/**
 * Logs in through the authentication API and prefixes the returned access token with "Bearer ",
 * the form every authorization parameter below expects; with no arguments it signs in as the
 * stub's admin account.
 */
private suspend fun TestStub.bearer(user: String = "admin", password: String = "secret") =
    "Bearer " + AuthenticationApi(url).loginV1AuthLoginPost(LoginRequest(user, password)).body().accessToken

/**
 * Sends each message as its own interact call, in order, and reads each body, so all replies are
 * in before the caller's next assertion; the metrics, traces, logs and audit entries checked later
 * come from these calls.
 */
private suspend fun TestStub.chat(bearer: String, vararg messages: String) =
    messages.forEach { AgentApi(url).interactV1AgentInteractPost(InteractRequest(it), bearer).body() }

/**
 * Reads a required nested object: getValue throws NoSuchElementException when the key is absent,
 * and jsonObject throws when the value is not a JSON object.
 */
private fun JsonObject.obj(key: String) = getValue(key).jsonObject

/** A test's body, run on a fresh stub. */
private fun onStub(test: suspend (TestStub) -> Unit) = TestStub().use { runBlocking { test(it) } }

/**
 * One store, recall and forget cycle for a single concept node in local scope.
 */
class MemoryApiTest {
    @Test
    fun `a memory stored is recalled, counted in the stats and timeline, then forgotten`() = onStub { stub ->
        val bearer = stub.bearer()
        val api = MemoryApi(stub.url)
        // The node id given here is reused as the path parameter for recall and delete below.
        val node = GraphNode("note_kettle", NodeType.CONCEPT, GraphScope.LOCAL, Attributes(content = "The kettle is blue"))
        // The store response wraps its result twice, hence data!!.data!!; updatedBy holds the
        // username behind the bearer that stored the node.
        assertEquals("admin", api.storeMemoryV1MemoryStorePost(StoreRequest(node), bearer).body().data!!.data!!.updatedBy)
        // The first recall after storing already reports an accessCount of 1, so the recall itself
        // is counted as an access.
        assertEquals(1, api.recallByIdV1MemoryRecallNodeIdGet("note_kettle", bearer).body().data!!.attributes.accessCount)

        // Stats and timeline come back as untyped JSON, so they are read by key; nodes_by_type is
        // keyed by the lowercase type name.
        val stats = api.getStatsV1MemoryStatsGet(bearer).body().data!!.jsonObject
        assertEquals(1, stats.obj("nodes_by_type").getValue("concept").jsonPrimitive.int)
        // Filtered by type concept, the timeline lists only the node just stored.
        val timeline = api.getTimelineV1MemoryTimelineGet(1, type = "concept", authorization = bearer).body().data!!.jsonObject
        assertEquals(listOf("note_kettle"), timeline.getValue("memories").jsonArray.map { it.jsonObject.getValue("id").jsonPrimitive.content })

        // Forgetting reports success, and a later recall of the same id gives 404.
        assertTrue(api.forgetMemoryV1MemoryNodeIdDelete("note_kettle", bearer).body().data!!.success)
        assertEquals(404, api.recallByIdV1MemoryRecallNodeIdGet("note_kettle", bearer).status)
        // Compared with the snapshot taken before forgetting rather than with a fixed number, so
        // the check holds whatever nodes the stub starts with: total_nodes must drop by exactly
        // one.
        assertEquals(stats.getValue("total_nodes").jsonPrimitive.int - 1, api.getStatsV1MemoryStatsGet(bearer).body().data!!.jsonObject.getValue("total_nodes").jsonPrimitive.int)
    }
}

/**
 * Each telemetry test creates activity through chat first, then reads it back through the
 * telemetry endpoints.
 */
class TelemetryApiTest {
    @Test
    fun `metrics count the chat, and one metric over some hours`() = onStub { stub ->
        val bearer = stub.bearer()
        // Two chat messages, so messages_processed must read 2.0.
        stub.chat(bearer, "one", "two")
        val api = TelemetryApi(stub.url)
        assertEquals(2.0, api.getDetailedMetricsV1TelemetryMetricsGet(bearer).body().data!!.metrics.single { it.name == "messages_processed" }.currentValue)
        // agent_replies over a 4-hour window is expected to average 0.5 after the two chats.
        assertEquals(0.5, api.getDetailedMetricV1TelemetryMetricsMetricNameGet("agent_replies", 4, bearer).body().data!!.hourlyAverage)
    }

    @Test
    fun `traces are the chat newest first, also as OTLP spans`() = onStub { stub ->
        val bearer = stub.bearer()
        // Two chats give two traces; only one trace comes back, and it is the second message,
        // while total still counts both, so the list is ordered newest first.
        stub.chat(bearer, "first", "second")
        val api = TelemetryApi(stub.url)
        val traces = api.getReasoningTracesV1TelemetryTracesGet(1, authorization = bearer).body().data!!.jsonObject
        assertEquals("second", traces.getValue("traces").jsonArray.single().jsonObject.getValue("question").jsonPrimitive.content)
        assertEquals(2, traces.getValue("total").jsonPrimitive.int)
        // The OTLP signal follows the OpenTelemetry JSON layout of resourceSpans, scopeSpans and
        // spans; the test reads the first resource and scope and expects one span per chat.
        val otlp = api.getOtlpTelemetryV1TelemetryOtlpSignalGet("traces", authorization = bearer).body().jsonObject
        val spans = otlp.getValue("resourceSpans").jsonArray[0].jsonObject.getValue("scopeSpans").jsonArray[0].jsonObject.getValue("spans").jsonArray
        assertEquals(2, spans.size)
    }

    @Test
    fun `resources now and their history`() = onStub { stub ->
        val bearer = stub.bearer()
        val api = TelemetryApi(stub.url)
        // memory_mb is read as text and parsed, so the check passes whether the value is
        // serialised as a number or a string.
        val current = api.getResourceTelemetryV1TelemetryResourcesGet(bearer).body().data!!.jsonObject.obj("current")
        assertTrue(current.getValue("memory_mb").jsonPrimitive.content.toDouble() > 0)
        // At least one history sample is expected even on a fresh stub with no earlier requests.
        val history = api.getResourceHistoryV1TelemetryResourcesHistoryGet(1, bearer).body().data!!.jsonObject.getValue("history").jsonArray
        assertTrue(history.isNotEmpty())
    }

    @Test
    fun `unified view by section, and queries of logs and incidents`() = onStub { stub ->
        val bearer = stub.bearer()
        stub.chat(bearer, "hello")
        // A login with a wrong password whose response is deliberately not read; the single
        // auth.login incident queried below is expected to come from it.
        AuthenticationApi(stub.url).loginV1AuthLoginPost(LoginRequest("admin", "wrong"))
        val api = TelemetryApi(stub.url)
        // With category agent the unified view holds only the agent section, which is why system
        // must be absent.
        val unified = api.getUnifiedTelemetryV1TelemetryUnifiedGet(category = "agent", authorization = bearer).body().jsonObject
        assertEquals(1, unified.obj("agent").getValue("messages_processed").jsonPrimitive.int)
        assertFalse("system" in unified)
        // Logs filtered to the agent service contain just the one interact event from the chat.
        val logs = api.queryTelemetryV1TelemetryQueryPost(TelemetryQuery("logs", TelemetryQueryFilters(services = listOf("agent"))), bearer).body().data!!
        assertEquals(listOf("agent.interact"), logs.results.map { it.data.getValue("type").value.jsonPrimitive.content })
        val incidents = api.queryTelemetryV1TelemetryQueryPost(TelemetryQuery("incidents"), bearer).body().data!!
        assertEquals(listOf("auth.login"), incidents.results.map { it.data.getValue("type").value.jsonPrimitive.content })
        // An unknown query type is rejected with 422 rather than answered with empty results.
        assertEquals(422, api.queryTelemetryV1TelemetryQueryPost(TelemetryQuery("guesses"), bearer).status)
    }
}

/**
 * The transparency calls carry no bearer; the chat and the DSAR that feed them go through other
 * APIs.
 */
class TransparencyApiTest {
    @Test
    fun `the public feed, status and traces follow the chat, the policy states the deferral rule`() = onStub { stub ->
        val api = TransparencyApi(stub.url)
        // Checked before any chat: with no interactions there is no latest trace yet, so this must
        // come first.
        assertEquals(404, api.getLatestTraceV1TransparencyTracesLatestGet().status)
        // The feed then counts two interactions, with action counts speak 2 and defer 1, and the
        // single deferral classed as ethical rather than uncertainty.
        stub.chat(stub.bearer(), "hello", "please pay my bill")
        // One DSAR submitted without a bearer; never completed, it makes dataRequestsReceived 1
        // and dataRequestsCompleted 0.
        DSARApi(stub.url).submitDsarV1DsarPost(DSARRequest("access", "ann@example.org")).body()

        val feed = api.getTransparencyFeedV1TransparencyFeedGet(1).body()
        assertEquals(2, feed.totalInteractions)
        assertEquals(listOf(2, 1), listOf("speak", "defer").map { action -> feed.actionsTaken.single { it.action == action }.count })
        assertEquals(1 to 0, feed.deferralsEthical to feed.deferralsUncertainty)
        assertEquals(1 to 0, feed.dataRequestsReceived to feed.dataRequestsCompleted)

        assertEquals(2, api.getSystemStatusV1TransparencyStatusGet().body().getValue("total_interactions").value.jsonPrimitive.int)
        // The first policy commitment names paying among its actions, matching the bill message
        // sent above.
        assertTrue(api.getTransparencyPolicyV1TransparencyPolicyGet().body().commitments!!.first().contains("delete, transfer, pay"))
        val traces = api.getCoherenceTracesV1TransparencyTracesGet().body()
        assertEquals(2, traces.total)
        // The latest-trace endpoint must return an object equal to the first entry of the traces
        // list.
        assertEquals(traces.traces.first(), api.getLatestTraceV1TransparencyTracesLatestGet().body())
    }
}

/**
 * User management through the users API, with extra accounts usually seeded straight into
 * stub.state.
 */
class UsersApiTest {
    @Test
    fun `an admin creates and updates a user, others may not`() = onStub { stub ->
        val api = UsersApi(stub.url)
        val admin = stub.bearer()
        // A user created without a role gets OBSERVER.
        val bob = api.createUserV1UsersPost(CreateUserRequest("bob", "pw"), admin).body()
        assertEquals(APIRole.OBSERVER, bob.apiRole)
        // Creating the same username a second time is a conflict, 409.
        assertEquals(409, api.createUserV1UsersPost(CreateUserRequest("bob", "pw"), admin).status)
        // The new observer account may not create users and gets 403.
        assertEquals(403, api.createUserV1UsersPost(CreateUserRequest("eve", "pw"), stub.bearer("bob", "pw")).status)
        // Role and isActive = false are sent in one update, and both come back changed.
        val updated = api.updateUserV1UsersUserIdPut(bob.userId, UpdateUserRequest(APIRole.AUTHORITY, isActive = false), admin).body()
        assertEquals(APIRole.AUTHORITY to false, updated.apiRole to updated.isActive)
    }

    @Test
    fun `a deactivated user can no longer log in, and an unknown one is not found`() = onStub { stub ->
        val api = UsersApi(stub.url)
        val admin = stub.bearer()
        // addUser seeds the account directly in stub state, bypassing the users API; its id is the
        // path parameter below.
        val bob = stub.state.addUser("bob", "pw", "OBSERVER")
        // Deactivation keeps the user, now inactive, and that account's login is then refused with
        // 401; an unknown id gives 404.
        assertTrue(api.deactivateUserV1UsersUserIdDelete(bob.id, admin).success)
        assertFalse(api.getUserV1UsersUserIdGet(bob.id, admin).body().isActive)
        assertEquals(401, AuthenticationApi(stub.url).loginV1AuthLoginPost(LoginRequest("bob", "pw")).status)
        assertEquals(404, api.deactivateUserV1UsersUserIdDelete("user-gone", admin).status)
    }

    @Test
    fun `a user changes their own password with the current one, an admin without`() = onStub { stub ->
        val api = UsersApi(stub.url)
        val bob = stub.state.addUser("bob", "pw", "OBSERVER")
        // ChangePasswordRequest takes the new password first and the current one second; a wrong
        // current password is rejected with 400.
        assertEquals(400, api.changePasswordV1UsersUserIdPasswordPut(bob.id, ChangePasswordRequest("new", "bad"), stub.bearer("bob", "pw")).status)
        api.changePasswordV1UsersUserIdPasswordPut(bob.id, ChangePasswordRequest("new", "pw"), stub.bearer("bob", "pw")).body()
        // The admin's bearer changes the password with no current password given; the login after
        // it checks that the last password set is the one in force.
        api.changePasswordV1UsersUserIdPasswordPut(bob.id, ChangePasswordRequest("newer"), stub.bearer()).body()
        assertTrue(AuthenticationApi(stub.url).loginV1AuthLoginPost(LoginRequest("bob", "newer")).success)
    }

    @Test
    fun `permission requests are listed until granted`() = onStub { stub ->
        val api = UsersApi(stub.url)
        val admin = stub.bearer()
        val bob = stub.state.addUser("bob", "pw", "OBSERVER")
        val bobBearer = stub.bearer("bob", "pw")
        // The first request succeeds, and the user then appears in the pending list without
        // send_messages.
        assertTrue(api.requestPermissionsV1UsersRequestPermissionsPost(bobBearer).body().success)
        assertEquals(listOf(bob.id to false), api.getPermissionRequestsV1UsersPermissionRequestsGet(authorization = admin).body().map { it.id to it.hasSendMessages })

        // Granting send_messages is added to the existing read permission rather than replacing
        // it.
        val granted = api.updateUserPermissionsV1UsersUserIdPermissionsPut(bob.id, UpdatePermissionsRequest(listOf("send_messages")), admin).body()
        assertEquals(listOf("read", "send_messages"), granted.permissions)
        // By default only pending requests are listed, so the list is empty once granted; with
        // true as first argument the granted user is listed again, now with send_messages.
        assertEquals(emptyList<String>(), api.getPermissionRequestsV1UsersPermissionRequestsGet(authorization = admin).body().map { it.id })
        assertEquals(listOf(true), api.getPermissionRequestsV1UsersPermissionRequestsGet(true, admin).body().map { it.hasSendMessages })
        // A repeat request after the grant reports success false.
        assertFalse(api.requestPermissionsV1UsersRequestPermissionsPost(bobBearer).body().success)
    }

    @Test
    fun `minting a Wise Authority and checking a key file`() = onStub { stub ->
        val api = UsersApi(stub.url)
        val admin = stub.bearer()
        val bob = stub.state.addUser("bob", "pw", "OBSERVER")
        // The minted role is returned and also stored on the user, as the following read shows.
        assertEquals(WARole.AUTHORITY, api.mintWiseAuthorityV1UsersUserIdMintWaPost(bob.id, MintWARequest(WARole.AUTHORITY), admin).body().waRole)
        assertEquals(WARole.AUTHORITY, api.getUserV1UsersUserIdGet(bob.id, admin).body().waRole)
        // A real temporary file must be reported as existing and the same path with a suffix as
        // missing; deleteOnExit removes the file when the JVM exits.
        val key = File.createTempFile("wa-", ".key").apply { deleteOnExit() }
        assertTrue(api.checkWaKeyExistsV1UsersWaKeyCheckGet(key.path, admin).body().exists)
        assertFalse(api.checkWaKeyExistsV1UsersWaKeyCheckGet(key.path + ".gone", admin).body().exists)
    }

    @Test
    fun `OAuth accounts are linked to one user and unlinked`() = onStub { stub ->
        val api = UsersApi(stub.url)
        val admin = stub.bearer()
        val me = stub.state.userNamed("admin")!!.id
        val bob = stub.state.addUser("bob", "pw", "OBSERVER")
        // One provider and external id pair: linked to the admin, then refused with 409 for
        // another user, so a pair belongs to at most one user.
        val link = LinkOAuthAccountRequest("google", "g-1", "Ann")
        assertEquals(listOf("g-1"), api.linkOauthAccountV1UsersUserIdOauthLinksPost(me, link, admin).body().linkedOauthAccounts!!.map { it.externalId })
        assertEquals(409, api.linkOauthAccountV1UsersUserIdOauthLinksPost(bob.id, link, admin).status)
        // After unlinking the only linked account the list comes back null, not empty.
        assertEquals(null, api.unlinkOauthAccountV1UsersUserIdOauthLinksProviderExternalIdDelete(me, "google", "g-1", admin).body().linkedOauthAccounts)
    }

    @Test
    fun `a user's API keys are listed masked`() = onStub { stub ->
        val admin = stub.bearer()
        // The plain key appears only in the create response; the listed entry must not contain it
        // inside maskedKey.
        val key = AuthenticationApi(stub.url).createApiKeyV1AuthApiKeysPost(APIKeyCreateRequest(60, "ci"), admin).body().apiKey
        val listed = UsersApi(stub.url).listUserApiKeysV1UsersUserIdApiKeysGet(stub.state.userNamed("admin")!!.id, admin).body().single()
        assertEquals("ci" to true, listed.name to listed.isActive)
        assertFalse(key in listed.maskedKey)
    }

    @Test
    fun `settings keep what is not changed`() = onStub { stub ->
        val api = UsersApi(stub.url)
        val admin = stub.bearer()
        // Each update sends a single field and leaves the other null; the read afterwards shows
        // the null field did not clear the value set before.
        api.updateMySettingsV1UsersMeSettingsPut(UpdateUserSettingsRequest(userPreferredName = "Ann"), admin).body()
        api.updateMySettingsV1UsersMeSettingsPut(UpdateUserSettingsRequest(location = "Oslo"), admin).body()
        val settings = api.getMySettingsV1UsersMeSettingsGet(admin).body()
        assertEquals("Ann" to "Oslo", settings.userPreferredName to settings.location)
    }
}

/**
 * One audit entry is found, verified, altered in stub state and then reported as broken, both by
 * verify and by export.
 */
class AuditApiTest {
    @Test
    fun `search finds an entry, which verifies until it is changed, and the export says so`() = onStub { stub ->
        val bearer = stub.bearer()
        stub.chat(bearer, "hello")
        val api = AuditApi(stub.url)
        // Searching for the text answered finds exactly one entry, the agent.interact event from
        // the chat.
        val found = api.searchAuditTrailsV1AuditSearchPost("answered", authorization = bearer).body().data!!.entries.single()
        assertEquals("agent.interact", found.eventType)
        // With the second argument true the entry carries a verification block, whose signature
        // and hash chain both check out before any change.
        val verification = api.getAuditEntryV1AuditEntriesEntryIdGet(found.id, true, bearer).body().data!!.verification!!
        assertTrue(verification.signatureValid && verification.hashChainValid)
        assertTrue(api.verifyAuditEntryV1AuditVerifyEntryIdPost(found.id, bearer).body().data!!.verified)

        // Audit ids are the stub event ids prefixed with audit-; this finds the stored event
        // behind the entry.
        val i = stub.state.events.indexOfFirst { "audit-${it.id}" == found.id }
        // The event is replaced by a copy with a different message, so its stored content no
        // longer matches what was recorded and verification must now fail.
        stub.state.events[i] = stub.state.events[i].copy(message = "nothing happened")
        val report = api.verifyAuditEntryV1AuditVerifyEntryIdPost(found.id, bearer).body().data!!
        // The report names the altered entry as the first invalid one and the chain as no longer
        // intact.
        assertEquals(found.id to false, report.firstInvalidEntry to report.chainIntact)
        val export = api.exportAuditDataV1AuditExportPost(includeVerification = true, authorization = bearer).body().data!!.jsonObject
        // export_data is text with one line per entry, so its line count must equal total_entries,
        // and the altered entry's line carries verified false.
        val lines = export.getValue("export_data").jsonPrimitive.content.lines()
        assertEquals(export.getValue("total_entries").jsonPrimitive.int, lines.size)
        assertTrue(lines.single { "nothing happened" in it }.contains("\"verified\":false"))
    }
}
