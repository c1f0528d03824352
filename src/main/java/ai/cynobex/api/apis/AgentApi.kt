/*
 * Wraps six HTTP endpoints under /v1/agent as suspend calls on top of ApiClient: four GET reads
 * (channels, history, identity, status) and two POST submissions (interact, message). Every method
 * follows the same path. It collects an optional raw authorization header and any query values
 * into fresh maps, describes the call in a RequestConfig, sends it through the inherited request
 * or jsonRequest, and wraps the raw response in an HttpResponse typed to the matching
 * SuccessResponse model. The calls share no state beyond what the base client holds, so they may
 * be made in any order.
 */
package ai.cynobex.api.apis

import ai.cynobex.api.infrastructure.ApiClient
import ai.cynobex.api.infrastructure.HttpResponse
import ai.cynobex.api.infrastructure.RequestConfig
import ai.cynobex.api.infrastructure.RequestMethod
import ai.cynobex.api.infrastructure.TypedBodyProvider
import ai.cynobex.api.models.InteractRequest
import ai.cynobex.api.models.MessageRequest
import ai.cynobex.api.models.SuccessResponseAgentIdentity
import ai.cynobex.api.models.SuccessResponseAgentStatus
import ai.cynobex.api.models.SuccessResponseChannelList
import ai.cynobex.api.models.SuccessResponseConversationHistory
import ai.cynobex.api.models.SuccessResponseInteractResponse
import ai.cynobex.api.models.SuccessResponseMessageSubmissionResponse

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.util.reflect.typeInfo

import kotlinx.datetime.Instant
import kotlinx.serialization.json.Json

/**
 * Both constructors only forward to ApiClient. The first lets the base class build a client from
 * an optional engine, configuration hook and Json serializer, while the second reuses an
 * HttpClient the caller has already configured. The class and every call are open, so subclasses
 * can override any of them.
 */
open class AgentApi : ApiClient {

    /**
     * Create an API client with an optional [HttpClientEngine] and client configuration.
     */
    constructor (
        baseUrl: String = "http://localhost",
        httpClientEngine: HttpClientEngine? = null,
        httpClientConfig: ((HttpClientConfig<*>) -> Unit)? = null,
        jsonSerializer: Json = ApiClient.JSON_DEFAULT,
    ) : super(baseUrl = baseUrl, httpClientEngine = httpClientEngine, httpClientConfig = httpClientConfig, jsonSerializer = jsonSerializer)

    /**
     * Create an API client with an already configured [HttpClient].
     */
    constructor (
        baseUrl: String,
        httpClient: HttpClient,
    ) : super(baseUrl, httpClient)

    /**
     * HTTP method GET /v1/agent/channels
     *
     * @param authorization  (optional)
     * @return SuccessResponseChannelList
     */
    @Suppress("UNCHECKED_CAST")
    open suspend fun getChannelsV1AgentChannelsGet(authorization: kotlin.String? = null) : HttpResponse<SuccessResponseChannelList>  {
        // No auth scheme names are listed, which matches requiresAuthentication = false below, so
        // credentials can only reach the server through the authorization header.
        val localVariableAuthNames = listOf<String>()

        // A GET sends no body, so Ktor's EmptyContent is passed in place of a model.
        val localVariableBody = io.ktor.client.utils.EmptyContent
        // The query map is built fresh for each call and left empty here, because this endpoint
        // takes no query parameters.
        val localVariableQuery: MutableMap<kotlin.String, List<kotlin.String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        // The header is added only when authorization is non-null, and it is sent exactly as
        // given, so callers must include any scheme prefix themselves.
        authorization?.apply { localVariableHeaders["authorization"] = authorization.toString() }

        // This relative path is resolved against the baseUrl given to the constructor.
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.GET,
            path = "/v1/agent/channels",
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false,
        )

        // The plain request call is used instead of jsonRequest because there is no model body to
        // serialize.
        val response = request(
            localVariableConfig,
            localVariableBody,
            localVariableAuthNames
        )
        // The captured typeInfo tells TypedBodyProvider which model the response body should be
        // read as.
        return HttpResponse(response, TypedBodyProvider<SuccessResponseChannelList>(typeInfo<SuccessResponseChannelList>()))
    }

    /**
     * HTTP method GET /v1/agent/history
     *
     * @param limit  (optional, default to 50)
     * @param before  (optional)
     * @param authorization  (optional)
     * @return SuccessResponseConversationHistory
     */
    @Suppress("UNCHECKED_CAST")
    open suspend fun getHistoryV1AgentHistoryGet(limit: kotlin.Int? = 50, before: Instant? = null, authorization: kotlin.String? = null) : HttpResponse<SuccessResponseConversationHistory>  {
        val localVariableAuthNames = listOf<String>()

        // This GET also sends no body, so only the query map and header vary between calls.
        val localVariableBody = io.ktor.client.utils.EmptyContent
        val localVariableQuery: MutableMap<kotlin.String, List<kotlin.String>> = mutableMapOf()
        // The limit defaults to 50, but passing an explicit null leaves the parameter out
        // entirely. For example, limit = 20 becomes the single-element list ["20"] under the key
        // "limit".
        limit?.apply { localVariableQuery["limit"] = listOf("${limit}") }
        // The before value is rendered with Instant's toString, which gives an ISO-8601 UTC
        // string, and it is left out when null.
        before?.apply { localVariableQuery["before"] = listOf("$before") }
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        // This is the same optional pass-through header used by every other call.
        authorization?.apply { localVariableHeaders["authorization"] = authorization.toString() }

        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.GET,
            path = "/v1/agent/history",
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false,
        )

        val response = request(
            localVariableConfig,
            localVariableBody,
            localVariableAuthNames
        )
        // The history response is typed as SuccessResponseConversationHistory.
        return HttpResponse(response, TypedBodyProvider<SuccessResponseConversationHistory>(typeInfo<SuccessResponseConversationHistory>()))
    }

    /**
     * HTTP method GET /v1/agent/identity
     *
     * @param authorization  (optional)
     * @return SuccessResponseAgentIdentity
     */
    @Suppress("UNCHECKED_CAST")
    open suspend fun getIdentityV1AgentIdentityGet(authorization: kotlin.String? = null) : HttpResponse<SuccessResponseAgentIdentity>  {
        val localVariableAuthNames = listOf<String>()

        val localVariableBody = io.ktor.client.utils.EmptyContent
        // The identity lookup takes no query parameters, so the map stays empty.
        val localVariableQuery: MutableMap<kotlin.String, List<kotlin.String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        // Only the optional header distinguishes one identity request from another.
        authorization?.apply { localVariableHeaders["authorization"] = authorization.toString() }

        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.GET,
            path = "/v1/agent/identity",
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false,
        )

        val response = request(
            localVariableConfig,
            localVariableBody,
            localVariableAuthNames
        )
        // The response is typed as SuccessResponseAgentIdentity.
        return HttpResponse(response, TypedBodyProvider<SuccessResponseAgentIdentity>(typeInfo<SuccessResponseAgentIdentity>()))
    }

    /**
     * HTTP method GET /v1/agent/status
     *
     * @param authorization  (optional)
     * @return SuccessResponseAgentStatus
     */
    @Suppress("UNCHECKED_CAST")
    open suspend fun getStatusV1AgentStatusGet(authorization: kotlin.String? = null) : HttpResponse<SuccessResponseAgentStatus>  {
        val localVariableAuthNames = listOf<String>()

        val localVariableBody = io.ktor.client.utils.EmptyContent
        // The status check likewise sends no query parameters.
        val localVariableQuery: MutableMap<kotlin.String, List<kotlin.String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        // The header is added only when a value is supplied.
        authorization?.apply { localVariableHeaders["authorization"] = authorization.toString() }

        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.GET,
            path = "/v1/agent/status",
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false,
        )

        val response = request(
            localVariableConfig,
            localVariableBody,
            localVariableAuthNames
        )
        // The response is typed as SuccessResponseAgentStatus.
        return HttpResponse(response, TypedBodyProvider<SuccessResponseAgentStatus>(typeInfo<SuccessResponseAgentStatus>()))
    }

    /**
     * HTTP method POST /v1/agent/interact
     *
     * @param interactRequest 
     * @param authorization  (optional)
     * @return SuccessResponseInteractResponse
     */
    @Suppress("UNCHECKED_CAST")
    open suspend fun interactV1AgentInteractPost(interactRequest: InteractRequest, authorization: kotlin.String? = null) : HttpResponse<SuccessResponseInteractResponse>  {
        val localVariableAuthNames = listOf<String>()

        // The request model itself becomes the body and is passed unchanged to jsonRequest below.
        val localVariableBody = interactRequest
        val localVariableQuery: MutableMap<kotlin.String, List<kotlin.String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        // The optional header is handled exactly as in the GET calls.
        authorization?.apply { localVariableHeaders["authorization"] = authorization.toString() }

        // This config marks the call as a POST, and it keeps requiresAuthentication false as the
        // other calls do.
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.POST,
            path = "/v1/agent/interact",
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false,
        )

        // jsonRequest is used here because this call carries a model body that must be encoded,
        // unlike the GET calls.
        val response = jsonRequest(
            localVariableConfig,
            localVariableBody,
            localVariableAuthNames
        )
        // The response is typed as SuccessResponseInteractResponse.
        return HttpResponse(response, TypedBodyProvider<SuccessResponseInteractResponse>(typeInfo<SuccessResponseInteractResponse>()))
    }

    /**
     * HTTP method POST /v1/agent/message
     *
     * @param messageRequest 
     * @param authorization  (optional)
     * @return SuccessResponseMessageSubmissionResponse
     */
    @Suppress("UNCHECKED_CAST")
    open suspend fun submitMessageV1AgentMessagePost(messageRequest: MessageRequest, authorization: kotlin.String? = null) : HttpResponse<SuccessResponseMessageSubmissionResponse>  {
        val localVariableAuthNames = listOf<String>()

        // Body handling matches the interact call, with MessageRequest as the payload.
        val localVariableBody = messageRequest
        val localVariableQuery: MutableMap<kotlin.String, List<kotlin.String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        authorization?.apply { localVariableHeaders["authorization"] = authorization.toString() }

        // This config differs from the interact call only in its path.
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.POST,
            path = "/v1/agent/message",
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false,
        )

        // jsonRequest is used again to send the MessageRequest body.
        val response = jsonRequest(
            localVariableConfig,
            localVariableBody,
            localVariableAuthNames
        )
        // The response is typed as SuccessResponseMessageSubmissionResponse, which is a different
        // type from the interact call's result.
        return HttpResponse(response, TypedBodyProvider<SuccessResponseMessageSubmissionResponse>(typeInfo<SuccessResponseMessageSubmissionResponse>()))
    }

}
