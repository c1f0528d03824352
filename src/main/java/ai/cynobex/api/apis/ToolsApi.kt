/*
 * Wraps five HTTP endpoints under /v1/api/tools as suspend calls for checking tool credit, reading
 * one or all tool balances, listing available tools and buying tool credit. Every method follows
 * the same path: it builds a header map that holds an authorization value only when one is given,
 * packs method, path, query and headers into a RequestConfig, and hands that to the inherited
 * request or jsonRequest call. It then wraps the raw reply in an HttpResponse typed to that
 * endpoint's model. The methods share no state beyond the client set up by a constructor, so they
 * can be called in any order.
 */
package ai.cynobex.api.apis

import ai.cynobex.api.infrastructure.ApiClient
import ai.cynobex.api.infrastructure.HttpResponse
import ai.cynobex.api.infrastructure.RequestConfig
import ai.cynobex.api.infrastructure.RequestMethod
import ai.cynobex.api.infrastructure.TypedBodyProvider
import ai.cynobex.api.models.AllToolBalancesResponse
import ai.cynobex.api.models.AvailableToolsResponse
import ai.cynobex.api.models.ToolBalanceResponse
import ai.cynobex.api.models.ToolCreditCheckResponse
import ai.cynobex.api.models.ToolPurchaseRequest
import ai.cynobex.api.models.ToolPurchaseResponse
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.util.reflect.typeInfo
import kotlinx.serialization.json.Json

/**
 * Represents the Tools API
 *
 *
 * @param baseUrl override default base path.
 * @param httpClientEngine override default http client engine.
 * @param httpClientConfig override default http client config.
 * @param jsonSerializer override default json serializer.
 * @constructor Create a new API accessor for Tools
 */
open class ToolsApi : ApiClient {

    constructor(
        baseUrl: String = "http://localhost",
        httpClientEngine: HttpClientEngine? = null,
        httpClientConfig: ((HttpClientConfig<*>) -> Unit)? = null,
        jsonSerializer: Json = ApiClient.JSON_DEFAULT,
    ) : super(baseUrl, httpClientEngine, httpClientConfig, jsonSerializer)

    /**
     * Reuses an HttpClient that is already built, so its engine and plugins come from that client,
     * not from this class.
     */
    constructor(
        baseUrl: String,
        httpClient: HttpClient
    ) : super(baseUrl, httpClient)

    /**
     * Check Tool Credit
     * @param toolName Name of the tool to check
     * @param authorization
     * @return ToolCreditCheckResponse
     */
    open suspend fun checkToolCreditV1ApiToolsCheckToolNameGet(toolName: kotlin.String, authorization: kotlin.String? = null) : HttpResponse<ToolCreditCheckResponse> {

        // No auth scheme names are listed and requiresAuthentication is false below, so the only
        // credential sent is the optional authorization header.
        val localVariableAuthNames = listOf<String>()

        // A GET carries no payload; EmptyContent is supplied only because request takes a body
        // argument.
        @Suppress("UNUSED_VARIABLE")
        val localVariableBody = io.ktor.client.utils.EmptyContent

        // Stays empty because this endpoint takes no query parameters, but RequestConfig still
        // expects a map.
        val localVariableQuery = mutableMapOf<kotlin.String, List<kotlin.String>>()

        val localVariableHeaders = mutableMapOf<kotlin.String, String>()
        // The header is added only when authorization is non-null; with null the request goes out
        // without it.
        authorization?.apply { localVariableHeaders["authorization"] = authorization.toString() }


        // The {tool_name} placeholder is filled by plain string replacement, so toolName "search"
        // yields /v1/api/tools/check/search.
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            RequestMethod.GET,
            "/v1/api/tools/check/{tool_name}".replace("{"+"tool_name"+"}", "$toolName"),
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false,
        )

        // Suspends until the server replies; the response is not decoded at this step.
        val localVarResponse = request(
            localVariableConfig,
            localVariableBody,
            localVariableAuthNames
        )

        // typeInfo captures ToolCreditCheckResponse so the wrapper knows which model to read the
        // reply body as.
        return HttpResponse(localVarResponse, TypedBodyProvider<ToolCreditCheckResponse>(typeInfo<ToolCreditCheckResponse>()))
    }

    /**
     * Get All Tool Balances
     * @param authorization
     * @return AllToolBalancesResponse
     */
    open suspend fun getAllToolBalancesV1ApiToolsBalanceGet(authorization: kotlin.String? = null) : HttpResponse<AllToolBalancesResponse> {

        // As in the credit check, the optional header is the only credential.
        val localVariableAuthNames = listOf<String>()

        @Suppress("UNUSED_VARIABLE")
        val localVariableBody = io.ktor.client.utils.EmptyContent

        val localVariableQuery = mutableMapOf<kotlin.String, List<kotlin.String>>()

        val localVariableHeaders = mutableMapOf<kotlin.String, String>()
        // Skipped when authorization is null.
        authorization?.apply { localVariableHeaders["authorization"] = authorization.toString() }


        // Fixed path with no placeholders; a single call returns the balances of all tools.
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            RequestMethod.GET,
            "/v1/api/tools/balance",
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false,
        )

        val localVarResponse = request(
            localVariableConfig,
            localVariableBody,
            localVariableAuthNames
        )

        // The reply body is read as AllToolBalancesResponse.
        return HttpResponse(localVarResponse, TypedBodyProvider<AllToolBalancesResponse>(typeInfo<AllToolBalancesResponse>()))
    }

    /**
     * Get Available Tools
     * @param authorization
     * @return AvailableToolsResponse
     */
    open suspend fun getAvailableToolsV1ApiToolsAvailableGet(authorization: kotlin.String? = null) : HttpResponse<AvailableToolsResponse> {

        // No scheme names; only the optional header authenticates.
        val localVariableAuthNames = listOf<String>()

        @Suppress("UNUSED_VARIABLE")
        val localVariableBody = io.ktor.client.utils.EmptyContent

        val localVariableQuery = mutableMapOf<kotlin.String, List<kotlin.String>>()

        val localVariableHeaders = mutableMapOf<kotlin.String, String>()
        // Added only for a non-null authorization.
        authorization?.apply { localVariableHeaders["authorization"] = authorization.toString() }


        // Fixed path; lists the tools on offer, not their balances.
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            RequestMethod.GET,
            "/v1/api/tools/available",
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false,
        )

        val localVarResponse = request(
            localVariableConfig,
            localVariableBody,
            localVariableAuthNames
        )

        // The reply body is read as AvailableToolsResponse.
        return HttpResponse(localVarResponse, TypedBodyProvider<AvailableToolsResponse>(typeInfo<AvailableToolsResponse>()))
    }

    /**
     * Get Tool Balance
     * @param toolName
     * @param authorization
     * @return ToolBalanceResponse
     */
    open suspend fun getToolBalanceV1ApiToolsBalanceToolNameGet(toolName: kotlin.String, authorization: kotlin.String? = null) : HttpResponse<ToolBalanceResponse> {

        val localVariableAuthNames = listOf<String>()

        @Suppress("UNUSED_VARIABLE")
        val localVariableBody = io.ktor.client.utils.EmptyContent

        val localVariableQuery = mutableMapOf<kotlin.String, List<kotlin.String>>()

        val localVariableHeaders = mutableMapOf<kotlin.String, String>()
        // Same conditional header as the other methods.
        authorization?.apply { localVariableHeaders["authorization"] = authorization.toString() }


        // Same substitution as the credit check, e.g. toolName "search" gives
        // /v1/api/tools/balance/search.
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            RequestMethod.GET,
            "/v1/api/tools/balance/{tool_name}".replace("{"+"tool_name"+"}", "$toolName"),
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false,
        )

        val localVarResponse = request(
            localVariableConfig,
            localVariableBody,
            localVariableAuthNames
        )

        // The reply body is read as ToolBalanceResponse for the one named tool.
        return HttpResponse(localVarResponse, TypedBodyProvider<ToolBalanceResponse>(typeInfo<ToolBalanceResponse>()))
    }

    /**
     * Purchase Tool Credit
     * 
     * @param toolPurchaseRequest 
     * @param authorization
     * @return ToolPurchaseResponse
     */
    open suspend fun verifyToolPurchaseV1ApiToolsPurchasePost(toolPurchaseRequest: ToolPurchaseRequest, authorization: kotlin.String? = null) : HttpResponse<ToolPurchaseResponse> {

        val localVariableAuthNames = listOf<String>()

        // Unlike the GET methods, the caller's request model itself becomes the body.
        val localVariableBody = toolPurchaseRequest

        val localVariableQuery = mutableMapOf<kotlin.String, List<kotlin.String>>()

        val localVariableHeaders = mutableMapOf<kotlin.String, String>()
        // Added only when authorization is non-null.
        authorization?.apply { localVariableHeaders["authorization"] = authorization.toString() }


        // POST to a fixed path; the purchase details travel in the body rather than in the URL.
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            RequestMethod.POST,
            "/v1/api/tools/purchase",
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false,
        )

        // jsonRequest is called only here, in the one method with a body, and it receives the
        // model object instead of EmptyContent.
        val localVarResponse = jsonRequest(
            localVariableConfig,
            localVariableBody,
            localVariableAuthNames
        )

        // The reply body is read as ToolPurchaseResponse.
        return HttpResponse(localVarResponse, TypedBodyProvider<ToolPurchaseResponse>(typeInfo<ToolPurchaseResponse>()))
    }

}
