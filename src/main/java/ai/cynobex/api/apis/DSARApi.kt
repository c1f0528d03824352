/*
 * Wraps the DSAR endpoints of the remote API as suspend calls on top of ApiClient. Each method
 * fills a RequestConfig with verb, path, query map, headers and an authentication flag, hands it
 * to the inherited request or jsonRequest together with a body and a list of auth scheme names,
 * and wraps the raw reply in an HttpResponse typed as StandardResponse. No state is kept between
 * calls beyond what ApiClient holds, so the methods can be called in any order. Listing requests
 * and changing a status ask for the HTTPBearer scheme, while submitting and both status lookups go
 * out without authentication.
 */
package ai.cynobex.api.apis

import ai.cynobex.api.infrastructure.ApiClient
import ai.cynobex.api.infrastructure.HttpResponse
import ai.cynobex.api.infrastructure.RequestConfig
import ai.cynobex.api.infrastructure.RequestMethod
import ai.cynobex.api.infrastructure.TypedBodyProvider
import ai.cynobex.api.models.DSARRequest
import ai.cynobex.api.models.StandardResponse

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.utils.EmptyContent
import io.ktor.util.reflect.typeInfo

import kotlinx.serialization.json.Json

/**
 * Open, with open methods, so tests or callers can override single endpoints.
 */
open class DSARApi : ApiClient {

    /**
     * Lets ApiClient build its own HTTP client from an optional engine and an optional config
     * block, with the given Json used for serialization.
     */
    constructor(
        baseUrl: String = "http://localhost",
        httpClientEngine: HttpClientEngine? = null,
        httpClientConfig: ((HttpClientConfig<*>) -> Unit)? = null,
        jsonSerializer : Json = ApiClient.JSON_DEFAULT
    ) : super(baseUrl, httpClientEngine, httpClientConfig, jsonSerializer)

    /**
     * Reuses an already built HttpClient, for example to share one connection pool between several
     * API classes.
     */
    constructor(
        baseUrl: String,
        httpClient: HttpClient
    ) : super(baseUrl, httpClient)

    /**
     * Check DSAR status.
     *
     * @param ticketId ticket of the request to look up
     * @return StandardResponse
     */
    @Suppress("UNCHECKED_CAST")
    open suspend fun checkDsarStatusV1DsarTicketIdGet(
        ticketId: kotlin.String
    ) : HttpResponse<StandardResponse> {
        // Empty list together with requiresAuthentication = false means no credentials are
        // attached to this lookup.
        val localVariableAuthNames = listOf<String>()
        // A GET has no payload, so the plain request path with EmptyContent is used rather than
        // jsonRequest.
        val localVariableBody = EmptyContent

        val localVariableQuery: MutableMap<kotlin.String, List<kotlin.String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<kotlin.String, String> = mutableMapOf()

        // The ticket id is inserted into the path as given, so ticketId "T-1" yields
        // "/v1/dsar/T-1".
        val localVariableConfig = RequestConfig<kotlin.Any>(
            method = RequestMethod.GET,
            path = "/v1/dsar/{ticket_id}".replace("{"+"ticket_id"+"}", "$ticketId"),
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false,

        )

        val response = request(
            localVariableConfig,
            localVariableBody,
            localVariableAuthNames
        )

        // The TypedBodyProvider carries the StandardResponse type info so the body can be decoded
        // into that model.
        return HttpResponse(response, TypedBodyProvider(typeInfo<StandardResponse>()))
    }


    /**
     * Get deletion status.
     *
     * @param ticketId ticket of the deletion request to look up
     * @return StandardResponse
     */
    @Suppress("UNCHECKED_CAST")
    open suspend fun getDeletionStatusV1DsarTicketIdDeletionStatusGet(
        ticketId: kotlin.String
    ) : HttpResponse<StandardResponse> {
        val localVariableAuthNames = listOf<String>()
        val localVariableBody = EmptyContent

        val localVariableQuery: MutableMap<kotlin.String, List<kotlin.String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<kotlin.String, String> = mutableMapOf()

        val localVariableConfig = RequestConfig<kotlin.Any>(
            method = RequestMethod.GET,
            path = "/v1/dsar/{ticket_id}/deletion-status".replace("{"+"ticket_id"+"}", "$ticketId"),
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false,

        )

        val response = request(
            localVariableConfig,
            localVariableBody,
            localVariableAuthNames
        )

        return HttpResponse(response, TypedBodyProvider(typeInfo<StandardResponse>()))
    }

    /**
     * List all DSAR requests.
     *
     * @return StandardResponse
     */
    @Suppress("UNCHECKED_CAST")
    open suspend fun listDsarRequestsV1DsarGet(
    ) : HttpResponse<StandardResponse> {
        // Names the bearer scheme that ApiClient looks up to authorize this call; it must match
        // requiresAuthentication = true below.
        val localVariableAuthNames = listOf("HTTPBearer")
        val localVariableBody = EmptyContent

        val localVariableQuery: MutableMap<kotlin.String, List<kotlin.String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<kotlin.String, String> = mutableMapOf()

        val localVariableConfig = RequestConfig<kotlin.Any>(
            method = RequestMethod.GET,
            path = "/v1/dsar/",
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = true,

        )

        val response = request(
            localVariableConfig,
            localVariableBody,
            localVariableAuthNames
        )

        return HttpResponse(response, TypedBodyProvider(typeInfo<StandardResponse>()))
    }

    /**
     * Submit DSAR request.
     *
     * @param dSARRequest request sent as JSON body
     * @return StandardResponse
     */
    @Suppress("UNCHECKED_CAST")
    open suspend fun submitDsarV1DsarPost(
        dSARRequest: DSARRequest
    ) : HttpResponse<StandardResponse> {
        val localVariableAuthNames = listOf<String>()
        // The model object itself becomes the body; jsonRequest below serializes it with the
        // client's Json instance.
        val localVariableBody = dSARRequest

        val localVariableQuery: MutableMap<kotlin.String, List<kotlin.String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<kotlin.String, String> = mutableMapOf()

        val localVariableConfig = RequestConfig<kotlin.Any>(
            method = RequestMethod.POST,
            path = "/v1/dsar/",
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false,

        )

        // jsonRequest rather than request, because this is the only call here that sends a body.
        val response = jsonRequest(
            localVariableConfig,
            localVariableBody,
            localVariableAuthNames
        )

        return HttpResponse(response, TypedBodyProvider(typeInfo<StandardResponse>()))
    }

    /**
     * Update DSAR status.
     *
     * @param ticketId ticket of the request to update
     * @param newStatus status to set
     * @param notes  (optional)
     * @return StandardResponse
     */
    @Suppress("UNCHECKED_CAST")
    open suspend fun updateDsarStatusV1DsarTicketIdStatusPut(
        ticketId: kotlin.String,
        newStatus: kotlin.String,
        notes: kotlin.String? = null
    ) : HttpResponse<StandardResponse> {
        // Status changes need the bearer scheme, as the listing does.
        val localVariableAuthNames = listOf("HTTPBearer")
        val localVariableBody = EmptyContent

        val localVariableQuery: MutableMap<kotlin.String, List<kotlin.String>> = mutableMapOf()
        // newStatus is a non-null parameter, so new_status is always sent.
        newStatus?.apply { localVariableQuery["new_status"] = listOf("$newStatus") }
        // notes is added only when non-null: updating "T-1" to "closed" without notes sends just
        // new_status=closed, with notes "ok" it also sends notes=ok.
        notes?.apply { localVariableQuery["notes"] = listOf("$notes") }
        val localVariableHeaders: MutableMap<kotlin.String, String> = mutableMapOf()

        // Both values travel in the query string while the body stays empty.
        val localVariableConfig = RequestConfig<kotlin.Any>(
            method = RequestMethod.PUT,
            path = "/v1/dsar/{ticket_id}/status".replace("{"+"ticket_id"+"}", "$ticketId"),
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = true,

        )

        val response = request(
            localVariableConfig,
            localVariableBody,
            localVariableAuthNames
        )

        // The reply is typed as StandardResponse here too, so every method in this class returns
        // the same wrapper type.
        return HttpResponse(response, TypedBodyProvider(typeInfo<StandardResponse>()))
    }


}
