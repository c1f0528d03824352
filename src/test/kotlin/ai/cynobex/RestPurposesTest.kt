/*
 * Covers generated Api endpoints that no screen calls, each test against its own TestStub. JUnit
 * makes a new instance for each test by default, so every test gets a fresh stub and its own admin
 * login from the field initialisers, and stop closes that stub afterwards. The whole login
 * response is kept because tests need its refresh token and user id as well as the bearer. Most
 * clients take the header as a parameter, while DSARApi and TicketsApi are given the raw token
 * through setBearerToken.
 */
package ai.cynobex

import ai.cynobex.api.apis.AgentApi
import ai.cynobex.api.apis.AuthenticationApi
import ai.cynobex.api.apis.ConsentApi
import ai.cynobex.api.apis.DSARApi
import ai.cynobex.api.apis.TicketsApi
import ai.cynobex.api.apis.ToolsApi
import ai.cynobex.api.models.APIKeyCreateRequest
import ai.cynobex.api.models.ConfigureOAuthProviderRequest
import ai.cynobex.api.models.ConsentCategory
import ai.cynobex.api.models.ConsentRequest
import ai.cynobex.api.models.ConsentStatus
import ai.cynobex.api.models.ConsentStream
import ai.cynobex.api.models.CreateTicketRequest
import ai.cynobex.api.models.DSARRequest
import ai.cynobex.api.models.InteractRequest
import ai.cynobex.api.models.LoginRequest
import ai.cynobex.api.models.MessageRequest
import ai.cynobex.api.models.TokenRefreshRequest
import ai.cynobex.api.models.ToolCreditCheckResponse
import ai.cynobex.api.models.ToolPurchaseRequest
import ai.cynobex.api.models.UpdateTicketRequest
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** The generated Api classes' purposes that no screen calls, against the stub. */
class RestPurposesTest {
    private val stub = TestStub()
    private val login = runBlocking { AuthenticationApi(stub.url).loginV1AuthLoginPost(LoginRequest("admin", "secret")).body() }
    private val bearer = "Bearer " + login.accessToken

    /**
     * Reads one field of an untyped JSON object as text; it throws if the element is null, is not
     * an object, lacks the key or holds a non-primitive there.
     */
    private fun JsonElement?.text(key: String) = this!!.jsonObject[key]!!.jsonPrimitive.content

    @AfterEach
    fun stop() = stub.close()

    @Test
    fun `agent takes a message into the history and channels and reports its status and identity`() = runBlocking {
        val agent = AgentApi(stub.url)
        // The send result is untyped JSON holding message_id and channel_id, both read with text
        // below.
        val sent = agent.submitMessageV1AgentMessagePost(MessageRequest("hello there"), bearer).body().data
        val history = agent.getHistoryV1AgentHistoryGet(authorization = bearer).body().data!!.messages
        // History must hold exactly two entries, the first being the message just sent; the second
        // entry's content includes the sent text.
        assertEquals(listOf(sent.text("message_id"), history[1].id), history.map { it.id })
        assertTrue("hello there" in history[1].content)
        assertEquals(1, agent.getStatusV1AgentStatusGet(bearer).body().data!!.messagesProcessed)
        assertEquals("CYNOBEX", agent.getIdentityV1AgentIdentityGet(bearer).body().data.text("name"))
        // The channel list must contain only the channel the message went to.
        val channels = agent.getChannelsV1AgentChannelsGet(bearer).body().data!!.jsonObject["channels"]!!.jsonArray
        assertEquals(sent.text("channel_id"), channels.single().text("channel_id"))
    }

    @Test
    fun `a refresh token is good once, and OAuth providers are listed but sign in nobody`() = runBlocking {
        val auth = AuthenticationApi(stub.url)
        // A refresh gives a working access token, and a second use of the same refresh token is
        // refused with 401.
        val refreshed = auth.refreshTokenV1AuthRefreshPost(TokenRefreshRequest(login.refreshToken!!)).body()
        assertEquals("admin", auth.getCurrentUserV1AuthMeGet("Bearer " + refreshed.accessToken).body().username)
        assertEquals(401, auth.refreshTokenV1AuthRefreshPost(TokenRefreshRequest(login.refreshToken!!)).status)

        // The configured provider is listed, yet login for an unconfigured provider and the
        // callback of the configured one both give 404.
        auth.configureOauthProviderV1AuthOauthProvidersPost(ConfigureOAuthProviderRequest("github", "id", "secret"), bearer).body()
        assertEquals(listOf("github"), auth.listOauthProvidersV1AuthOauthProvidersGet(bearer).body().providers)
        assertEquals(404, auth.oauthLoginV1AuthOauthProviderLoginGet("google").status)
        assertEquals(404, auth.oauthCallbackV1AuthOauthProviderCallbackGet("github", "code", "state").status)
    }

    @Test
    fun `an API key signs in until it is deleted`() = runBlocking {
        val auth = AuthenticationApi(stub.url)
        // The key itself works as a bearer; deleting it answers 204, after which the list total is
        // 0 and the key is refused with 401.
        val key = auth.createApiKeyV1AuthApiKeysPost(APIKeyCreateRequest(60, "ci"), bearer).body()
        assertEquals("admin", auth.getCurrentUserV1AuthMeGet("Bearer " + key.apiKey).body().username)
        val listed = auth.listApiKeysV1AuthApiKeysGet(bearer).body().apiKeys.single()
        assertEquals("ci", listed.description)
        assertEquals(204, auth.deleteApiKeyV1AuthApiKeysKeyIdDelete(listed.keyId, bearer).status)
        assertEquals(0, auth.listApiKeysV1AuthApiKeysGet(bearer).body().total)
        assertEquals(401, auth.getCurrentUserV1AuthMeGet("Bearer " + key.apiKey).status)
    }

    @Test
    fun `consent categories, impact, audit trail, query, cleanup, revoke and DSAR`() = runBlocking {
        val consent = ConsentApi(stub.url)
        // Categories are read with no bearer.
        assertTrue("research" in consent.getConsentCategoriesV1ConsentCategoriesGet().body().categories.jsonObject)
        // Granting the anonymous stream for improvement makes the next interact appear as an
        // example contribution in the impact report, and the grant is the single audit trail
        // entry.
        consent.grantConsentV1ConsentGrantPost(ConsentRequest(ConsentStream.ANONYMOUS, listOf(ConsentCategory.IMPROVEMENT)), bearer).body()
        AgentApi(stub.url).interactV1AgentInteractPost(InteractRequest("teach me"), bearer).body()
        assertEquals(listOf("teach me"), consent.getImpactReportV1ConsentImpactGet(bearer).body().exampleContributions)
        assertEquals(ConsentStream.ANONYMOUS, consent.getAuditTrailV1ConsentAuditGet(authorization = bearer).body().single().newStream)

        val past = Instant.fromEpochMilliseconds(0)
        // A record for a user with no account, written straight into stub state with both
        // timestamps at epoch zero, so it is long past.
        stub.state.consent.records["user-gone"] = ConsentStatus("user-gone", ConsentStream.TEMPORARY, emptyList(), past, past)
        // The expired query finds that one record, cleanup removes exactly one, and afterwards
        // only the admin's own record remains.
        assertEquals(1, consent.queryConsentsV1ConsentQueryGet("expired", authorization = bearer).body().total)
        assertEquals(1, consent.cleanupExpiredV1ConsentCleanupPost(bearer).body().recordsCleaned)
        assertEquals(listOf(login.userId), consent.queryConsentsV1ConsentQueryGet(authorization = bearer).body().consents.map { it.userId })

        // Revoking reports the identity severed, and the status afterwards has no consent.
        assertTrue(consent.revokeConsentV1ConsentRevokePost("done", bearer).body().identitySevered)
        assertFalse(consent.getConsentStatusV1ConsentStatusGet(bearer).body().hasConsent)

        // A DSAR started through the consent API is pending right after.
        val dsar = consent.initiateDsarV1ConsentDsarInitiatePost(authorization = bearer).body()
        assertEquals("pending", consent.getDsarStatusV1ConsentDsarStatusRequestIdGet(dsar.requestId, bearer).body().status)
    }

    @Test
    fun `a DSAR submitted by anyone has a status, and a bearer lists and completes it`() = runBlocking {
        // Submitting and checking status need no token; listing and updating run after
        // setBearerToken gives the client the raw access token, without the Bearer prefix.
        val dsar = DSARApi(stub.url)
        val id = dsar.submitDsarV1DsarPost(DSARRequest("delete", "ann@example.org")).body().data.text("ticket_id")
        assertEquals("pending", dsar.checkDsarStatusV1DsarTicketIdGet(id).body().data.text("status"))
        dsar.setBearerToken(login.accessToken)
        // text returns a primitive's content, so numbers and booleans are compared as strings such
        // as 1 and true.
        assertEquals("1", dsar.listDsarRequestsV1DsarGet().body().data.text("total"))
        // Marking the request completed makes its deletion status report deletion_complete true.
        dsar.updateDsarStatusV1DsarTicketIdStatusPut(id, "completed").body()
        assertEquals("true", dsar.getDeletionStatusV1DsarTicketIdDeletionStatusGet(id).body().data.text("deletion_complete"))
    }

    @Test
    fun `tickets need the bearer token, and a ticket created is listed, updated and cancelled`() = runBlocking {
        val tickets = TicketsApi(stub.url)
        // Without a token even the SOP list is refused with 401.
        assertEquals(401, tickets.listSupportedSopsV1TicketsSopsGet().status)
        tickets.setBearerToken(login.accessToken)
        assertTrue("SUPPORT_REQUEST" in tickets.listSupportedSopsV1TicketsSopsGet().body())
        assertEquals("support", tickets.getSopMetadataV1TicketsSopsSopGet("SUPPORT_REQUEST").body().ticketType)
        // The ticket is found by filtering on the email it was created with; cancelling keeps it,
        // with status cancelled.
        val created = tickets.createNewTicketV1TicketsPost(CreateTicketRequest("SUPPORT_REQUEST", "bo@example.org")).body()
        assertEquals(listOf(created.ticketId), tickets.listAllTicketsV1TicketsGet(email = "bo@example.org").body().map { it.ticketId })
        val update = UpdateTicketRequest(status = "in_progress")
        assertEquals("in_progress", tickets.updateExistingTicketV1TicketsTicketIdPatch(created.ticketId, update).body().status)
        assertTrue(tickets.cancelTicketV1TicketsTicketIdDelete(created.ticketId).body().success)
        assertEquals("cancelled", tickets.getTicketByIdV1TicketsTicketIdGet(created.ticketId).body().status)
    }

    @Test
    fun `the store refuses a purchase, and only credits added by the test pass the credit check`() = runBlocking {
        val tools = ToolsApi(stub.url)
        // The purchase is refused, the balance stays 0 and the credit check reports no credit.
        val purchase = tools.verifyToolPurchaseV1ApiToolsPurchasePost(ToolPurchaseRequest("credits_web_search", "receipt", "web_search"), bearer).body()
        assertFalse(purchase.success)
        assertEquals(0, tools.getToolBalanceV1ApiToolsBalanceToolNameGet("web_search", bearer).body().balance)
        assertFalse(tools.checkToolCreditV1ApiToolsCheckToolNameGet("web_search", bearer).body().hasCredit)
        // Credits added straight to stub billing for the admin's user id make the check pass, with
        // a response equal to the tool name, true and a balance of 3.
        stub.state.billing.addCredits(login.userId, "web_search", 3)
        assertEquals(ToolCreditCheckResponse("web_search", true, 3), tools.checkToolCreditV1ApiToolsCheckToolNameGet("web_search", bearer).body())
    }
}
