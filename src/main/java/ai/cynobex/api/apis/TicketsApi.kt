/*
 * Wraps the ticket endpoints of an HTTP API as suspend calls, one per endpoint. Each call builds a
 * RequestConfig from an HTTP method, a path with placeholders filled in, and query and header
 * maps. It names the "HTTPBearer" scheme and hands the config to the inherited request (no body)
 * or jsonRequest (model body). The raw reply is wrapped in an HttpResponse whose TypedBodyProvider
 * is tied to the expected result type. The two list endpoints decode through private wrapper
 * classes and then unwrap the list, and the calls share no state beyond what ApiClient holds.
 */
package ai.cynobex.api.apis

import ai.cynobex.api.infrastructure.ApiClient
import ai.cynobex.api.infrastructure.HttpResponse
import ai.cynobex.api.infrastructure.RequestConfig
import ai.cynobex.api.infrastructure.RequestMethod
import ai.cynobex.api.infrastructure.TypedBodyProvider
import ai.cynobex.api.infrastructure.map
import ai.cynobex.api.models.CreateTicketRequest
import ai.cynobex.api.models.SOPMetadataResponse
import ai.cynobex.api.models.StandardResponse
import ai.cynobex.api.models.TicketResponse
import ai.cynobex.api.models.UpdateTicketRequest
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.utils.EmptyContent
import io.ktor.util.reflect.typeInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json

/**
 * Holds no fields of its own, so every call depends only on its arguments and the client
 * configuration held by ApiClient.
 */
class TicketsApi : ApiClient {

    constructor(
        baseUrl: String = "http://localhost",
        httpClientEngine: HttpClientEngine? = null,
        httpClientConfig: ((HttpClientConfig<*>) -> Unit)? = null,
        jsonSerializer: Json = ApiClient.JSON_DEFAULT
    ) : super(baseUrl, httpClientEngine, httpClientConfig, jsonSerializer)

    /**
     * Reuses a caller-built HttpClient, so engine, plugins and serializer settings come from that
     * client instead of the parameters of the other constructor.
     */
    constructor(
        baseUrl: String,
        httpClient: HttpClient
    ) : super(baseUrl, httpClient)

    /**
     * Cancel Ticket
     * Cancel/delete a ticket.
     * @param ticketId 
     * @return StandardResponse
     */
    @Suppress("UNCHECKED_CAST") @OptIn(ExperimentalStdlibApi::class)
    suspend fun cancelTicketV1TicketsTicketIdDelete(ticketId: kotlin.String): HttpResponse<StandardResponse> {

        // Names the auth scheme the base class should apply; together with requiresAuthentication
        // = true below, this marks the call as needing the bearer credentials set on the client.
        val localVariableAuthNames = listOf<String>("HTTPBearer")

        // EmptyContent means no body is sent, which is why this call goes through request rather
        // than jsonRequest.
        @Suppress("UNUSED_VARIABLE")
        val localVariableBody = EmptyContent

        val localVariableQueryParams: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        // replace copies ticketId into the path unchanged, so "abc-1" gives "/v1/tickets/abc-1"
        // and a value holding "/" adds extra path segments.
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.DELETE,
            path = "/v1/tickets/{ticket_id}".replace("{"+"ticket_id"+"}", "$ticketId"),
            query = localVariableQueryParams,
            headers = localVariableHeaders,
            requiresAuthentication = true,
        )

        // The base call returns the raw response; the body is not read here.
        val localVarResponse = request(localVariableConfig, localVariableBody, localVariableAuthNames)

        // The TypedBodyProvider carries the StandardResponse type info, which the HttpResponse
        // uses when the body is read.
        return HttpResponse(localVarResponse, TypedBodyProvider<StandardResponse>(typeInfo<StandardResponse>()))
    }

    /**
     * Create New Ticket
     * Create a ticket.
     * @param createTicketRequest 
     * @return TicketResponse
     */
    @Suppress("UNCHECKED_CAST") @OptIn(ExperimentalStdlibApi::class)
    suspend fun createNewTicketV1TicketsPost(createTicketRequest: CreateTicketRequest): HttpResponse<TicketResponse> {

        val localVariableAuthNames = listOf<String>("HTTPBearer")

        // The request model itself is the body; jsonRequest below serializes it as JSON.
        @Suppress("UNUSED_VARIABLE")
        val localVariableBody = createTicketRequest

        val localVariableQueryParams: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        // The path keeps its trailing slash, and this POST shares "/v1/tickets/" with the list
        // call, so the HTTP method alone tells the two endpoints apart.
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.POST,
            path = "/v1/tickets/",
            query = localVariableQueryParams,
            headers = localVariableHeaders,
            requiresAuthentication = true,
        )

        // This is the JSON-body variant of the base call, used because this request carries a
        // model body.
        val localVarResponse = jsonRequest(localVariableConfig, localVariableBody, localVariableAuthNames)

        return HttpResponse(localVarResponse, TypedBodyProvider<TicketResponse>(typeInfo<TicketResponse>()))
    }

    /**
     * Get SOP Metadata
     * Get metadata about a specific SOP workflow.
     * @param sop 
     * @return SOPMetadataResponse
     */
    @Suppress("UNCHECKED_CAST") @OptIn(ExperimentalStdlibApi::class)
    suspend fun getSopMetadataV1TicketsSopsSopGet(sop: kotlin.String): HttpResponse<SOPMetadataResponse> {

        val localVariableAuthNames = listOf<String>("HTTPBearer")

        @Suppress("UNUSED_VARIABLE")
        val localVariableBody = EmptyContent

        val localVariableQueryParams: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        // The SOP name fills the {sop} segment as is, e.g. sop "onboarding" gives
        // "/v1/tickets/sops/onboarding".
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.GET,
            path = "/v1/tickets/sops/{sop}".replace("{"+"sop"+"}", "$sop"),
            query = localVariableQueryParams,
            headers = localVariableHeaders,
            requiresAuthentication = true,
        )

        val localVarResponse = request(localVariableConfig, localVariableBody, localVariableAuthNames)

        return HttpResponse(localVarResponse, TypedBodyProvider<SOPMetadataResponse>(typeInfo<SOPMetadataResponse>()))
    }

    /**
     * Get Ticket By Id
     * Get a specific ticket by ID.
     * @param ticketId 
     * @return TicketResponse
     */
    @Suppress("UNCHECKED_CAST") @OptIn(ExperimentalStdlibApi::class)
    suspend fun getTicketByIdV1TicketsTicketIdGet(ticketId: kotlin.String): HttpResponse<TicketResponse> {

        val localVariableAuthNames = listOf<String>("HTTPBearer")

        @Suppress("UNUSED_VARIABLE")
        val localVariableBody = EmptyContent

        val localVariableQueryParams: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        // Same path as the cancel and update calls; only the GET method differs.
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.GET,
            path = "/v1/tickets/{ticket_id}".replace("{"+"ticket_id"+"}", "$ticketId"),
            query = localVariableQueryParams,
            headers = localVariableHeaders,
            requiresAuthentication = true,
        )

        val localVarResponse = request(localVariableConfig, localVariableBody, localVariableAuthNames)

        return HttpResponse(localVarResponse, TypedBodyProvider<TicketResponse>(typeInfo<TicketResponse>()))
    }

    /**
     * List All Tickets
     * List tickets, optionally filtered.
     * @param sop  (optional)
     * @param ticketType  (optional)
     * @param statusFilter  (optional)
     * @param email  (optional)
     * @param limit  (optional)
     * @return kotlin.collections.List<TicketResponse>
     */
    @Suppress("UNCHECKED_CAST") @OptIn(ExperimentalStdlibApi::class)
    suspend fun listAllTicketsV1TicketsGet(sop: kotlin.String? = null, ticketType: kotlin.String? = null, statusFilter: kotlin.String? = null, email: kotlin.String? = null, limit: kotlin.Int? = null): HttpResponse<kotlin.collections.List<TicketResponse>> {

        val localVariableAuthNames = listOf<String>("HTTPBearer")

        @Suppress("UNUSED_VARIABLE")
        val localVariableBody = EmptyContent

        // Only non-null filters become query entries, so calling with no arguments sends a bare
        // "/v1/tickets/" with no query string.
        val localVariableQueryParams: MutableMap<String, List<String>> = mutableMapOf<String, List<String>>()
        // Each value is stored as a one-element list under the snake_case key the server expects,
        // e.g. sop "x" gives "sop" -> ["x"].
        sop?.apply { localVariableQueryParams["sop"] = listOf(this.toString()) }
        ticketType?.apply { localVariableQueryParams["ticket_type"] = listOf(this.toString()) }
        statusFilter?.apply { localVariableQueryParams["status_filter"] = listOf(this.toString()) }
        email?.apply { localVariableQueryParams["email"] = listOf(this.toString()) }
        // limit is turned into text, so 25 becomes "25"; no range check happens here, and 0 or a
        // negative number is sent as given.
        limit?.apply { localVariableQueryParams["limit"] = listOf(this.toString()) }
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.GET,
            path = "/v1/tickets/",
            query = localVariableQueryParams,
            headers = localVariableHeaders,
            requiresAuthentication = true,
        )

        val localVarResponse = request(localVariableConfig, localVariableBody, localVariableAuthNames)

        // The body is decoded as the wrapper class, whose serializer reads the JSON array; map {
        // value } then turns the result into an HttpResponse of the plain list.
        return HttpResponse(localVarResponse, TypedBodyProvider<ListAllTicketsV1TicketsGetResponse>(
                typeInfo<ListAllTicketsV1TicketsGetResponse>())).map { value }
    }

    /**
     * List Supported Sops
     * List supported SOP workflows.
     * @return kotlin.collections.List<kotlin.String>
     */
    @Suppress("UNCHECKED_CAST") @OptIn(ExperimentalStdlibApi::class)
    suspend fun listSupportedSopsV1TicketsSopsGet(): HttpResponse<kotlin.collections.List<kotlin.String>> {

        val localVariableAuthNames = listOf<String>("HTTPBearer")

        @Suppress("UNUSED_VARIABLE")
        val localVariableBody = EmptyContent

        val localVariableQueryParams: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        // Unlike the single-SOP path, this one has no trailing segment or placeholder.
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.GET,
            path = "/v1/tickets/sops",
            query = localVariableQueryParams,
            headers = localVariableHeaders,
            requiresAuthentication = true,
        )

        val localVarResponse = request(localVariableConfig, localVariableBody, localVariableAuthNames)

        // Same unwrapping as the ticket list: the wrapper decodes a JSON array of strings and map
        // returns its list.
        return HttpResponse(localVarResponse, TypedBodyProvider<ListSupportedSopsV1TicketsSopsGetResponse>(
                typeInfo<ListSupportedSopsV1TicketsSopsGetResponse>())).map { value }
    }

    /**
     * Update Existing Ticket
     * Update ticket status or details.
     * @param ticketId 
     * @param updateTicketRequest 
     * @return TicketResponse
     */
    @Suppress("UNCHECKED_CAST") @OptIn(ExperimentalStdlibApi::class)
    suspend fun updateExistingTicketV1TicketsTicketIdPatch(ticketId: kotlin.String, updateTicketRequest: UpdateTicketRequest): HttpResponse<TicketResponse> {

        val localVariableAuthNames = listOf<String>("HTTPBearer")

        // The update model is the body; ticketId goes into the path, not the body.
        @Suppress("UNUSED_VARIABLE")
        val localVariableBody = updateTicketRequest

        val localVariableQueryParams: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        // PATCH on the same path as the cancel and fetch calls, so the method decides whether the
        // ticket is read, changed or cancelled.
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.PATCH,
            path = "/v1/tickets/{ticket_id}".replace("{"+"ticket_id"+"}", "$ticketId"),
            query = localVariableQueryParams,
            headers = localVariableHeaders,
            requiresAuthentication = true,
        )

        // Sent as JSON because a model body is present.
        val localVarResponse = jsonRequest(localVariableConfig, localVariableBody, localVariableAuthNames)

        return HttpResponse(localVarResponse, TypedBodyProvider<TicketResponse>(typeInfo<TicketResponse>()))
    }
    /**
     * Gives the ticket list a concrete class with its own serializer, so a single class type can
     * be handed to typeInfo and TypedBodyProvider.
     */
    @Serializable(with = ListAllTicketsV1TicketsGetResponse.Companion::class)
    private class ListAllTicketsV1TicketsGetResponse(val value: kotlin.collections.List<TicketResponse>) {
        internal companion object: KSerializer<ListAllTicketsV1TicketsGetResponse> {
            /**
             * Delegates element handling to TicketResponse's serializer, so each array item
             * decodes as one ticket.
             */
            private val serializer: KSerializer<kotlin.collections.List<TicketResponse>> = ListSerializer(TicketResponse.serializer())
            /**
             * Reusing the list's descriptor makes the wire form a bare JSON array, with no object
             * wrapping a "value" field.
             */
            override val descriptor: SerialDescriptor = serializer.descriptor

            /**
             * Writes only the inner list, matching the bare array read by deserialize.
             */
            override fun serialize(encoder: Encoder, value: ListAllTicketsV1TicketsGetResponse) {
                serializer.serialize(encoder, value.value)
            }

            /**
             * Reads the array and wraps it; an empty array yields a wrapper with an empty list.
             */
            override fun deserialize(decoder: Decoder): ListAllTicketsV1TicketsGetResponse {
                return ListAllTicketsV1TicketsGetResponse(serializer.deserialize(decoder))
            }
        }
    }

    /**
     * Does the same for the SOP list as the ticket wrapper does for tickets, with strings as
     * elements.
     */
    @Serializable(with = ListSupportedSopsV1TicketsSopsGetResponse.Companion::class)
    private class ListSupportedSopsV1TicketsSopsGetResponse(val value: kotlin.collections.List<String>) {
        internal companion object: KSerializer<ListSupportedSopsV1TicketsSopsGetResponse> {
            /**
             * Uses the built-in String serializer, so each array element must be a JSON string.
             */
            private val serializer: KSerializer<kotlin.collections.List<String>> = ListSerializer(String.serializer())
            override val descriptor: SerialDescriptor = serializer.descriptor

            /**
             * Writes the inner list as a bare array, the same shape deserialize reads.
             */
            override fun serialize(encoder: Encoder, value: ListSupportedSopsV1TicketsSopsGetResponse) {
                serializer.serialize(encoder, value.value)
            }

            /**
             * Wraps the decoded strings as they appear, in array order.
             */
            override fun deserialize(decoder: Decoder): ListSupportedSopsV1TicketsSopsGetResponse {
                return ListSupportedSopsV1TicketsSopsGetResponse(serializer.deserialize(decoder))
            }
        }
    }
}
