/*
 * Calls the transparency endpoints over HTTP and decodes each JSON reply into a model type. Each
 * suspend method builds a GET RequestConfig with a path, query map and header map, and passes it
 * with an empty body and no auth names to the inherited ApiClient.request. It then wraps the raw
 * result in HttpResponse with a TypedBodyProvider for the expected type. The status endpoint
 * returns a bare JSON object, so it decodes through a private wrapper serializer and is then
 * mapped back to the plain map. The class keeps no state of its own, so the methods need no
 * particular call order.
 */
package ai.cynobex.api.apis

import ai.cynobex.api.infrastructure.ApiClient
import ai.cynobex.api.infrastructure.HttpResponse
import ai.cynobex.api.infrastructure.RequestConfig
import ai.cynobex.api.infrastructure.RequestMethod
import ai.cynobex.api.infrastructure.TypedBodyProvider
import ai.cynobex.api.infrastructure.map
import ai.cynobex.api.models.CompleteTraceResponse
import ai.cynobex.api.models.ResponseGetSystemStatusV1TransparencyStatusGetValue
import ai.cynobex.api.models.TracesListResponse
import ai.cynobex.api.models.TransparencyPolicy
import ai.cynobex.api.models.TransparencyStats

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.utils.EmptyContent
import io.ktor.util.reflect.typeInfo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json

/**
 * Both constructors forward straight to ApiClient: the first passes an engine, config hook and
 * Json instance for ApiClient to use, and the second hands over an HttpClient the caller has
 * already built.
 */
open class TransparencyApi : ApiClient {

    /**
     * Defaults are a localhost base URL, no engine or config hook, and ApiClient.JSON_DEFAULT as
     * the serializer.
     */
    constructor(
        baseUrl: String = "http://localhost",
        httpClientEngine: HttpClientEngine? = null,
        httpClientConfig: ((HttpClientConfig<*>) -> Unit)? = null,
        jsonSerializer: Json = ApiClient.JSON_DEFAULT
    ) : super(baseUrl = baseUrl, httpClientEngine, httpClientConfig, jsonSerializer)
    constructor(baseUrl: String, httpClient: HttpClient) : super(baseUrl, httpClient)

    /**
    * Get coherence traces
    * 
    * GET /v1/transparency/traces
    *
    * @param limit Number of traces to return (default: 10)
    */
    @Suppress("UNCHECKED_CAST")
    open suspend fun getCoherenceTracesV1TransparencyTracesGet(limit: kotlin.Int? = 10) : HttpResponse<TracesListResponse> {
        // The list is empty to match requiresAuthentication = false below, so no authentication
        // name is attached to this request.
        val localVariableAuthNames = listOf<String>()

        // GET requests carry no body, so EmptyContent is passed to request.
        val localVariableBody = EmptyContent
        val localVariableQuery = mutableMapOf<String, List<String>>()
                .apply {
                    // The parameter is added only when limit is non-null: the default 10 gives
                    // "limit" -> ["10"], while an explicit null leaves the query map empty.
                    limit?.apply { put("limit", listOf("$limit")) }
                }
        val localVariableHeaders = mutableMapOf<String, String>()

        // The body type is Any? because the body is EmptyContent. Every endpoint here is called
        // without authentication.
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.GET,
            path = "/v1/transparency/traces",
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false,
        )

        // request returns the raw response. TypedBodyProvider uses the runtime typeInfo so the
        // body is read as TracesListResponse.
        return HttpResponse(request(
            localVariableConfig,
            localVariableBody,
            localVariableAuthNames,
        ), TypedBodyProvider<TracesListResponse>(typeInfo<TracesListResponse>()))
    }

    /**
    * Get latest trace
    * 
    * GET /v1/transparency/traces/latest
    *
    */
    @Suppress("UNCHECKED_CAST")
    open suspend fun getLatestTraceV1TransparencyTracesLatestGet() : HttpResponse<CompleteTraceResponse> {
        // The method takes no parameters, so the query and header maps below stay empty.
        val localVariableAuthNames = listOf<String>()

        val localVariableBody = EmptyContent
        val localVariableQuery = mutableMapOf<String, List<String>>()
        val localVariableHeaders = mutableMapOf<String, String>()

        // Same shape as the traces call, but with no query parameters.
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.GET,
            path = "/v1/transparency/traces/latest",
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false,
        )

        // The body is typed as CompleteTraceResponse, a single trace rather than the list type
        // used above.
        return HttpResponse(request(
            localVariableConfig,
            localVariableBody,
            localVariableAuthNames,
        ), TypedBodyProvider<CompleteTraceResponse>(typeInfo<CompleteTraceResponse>()))
    }

    /**
    * Get system status
    * 
    * GET /v1/transparency/status
    *
    */
    @Suppress("UNCHECKED_CAST")
    open suspend fun getSystemStatusV1TransparencyStatusGet() : HttpResponse<Map<String, ResponseGetSystemStatusV1TransparencyStatusGetValue>> {
        val localVariableAuthNames = listOf<String>()

        val localVariableBody = EmptyContent
        val localVariableQuery = mutableMapOf<String, List<String>>()
        val localVariableHeaders = mutableMapOf<String, String>()

        // The path takes no parameters. What differs is how the reply body is decoded below.
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.GET,
            path = "/v1/transparency/status",
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false,
        )

        // The body is decoded as the private wrapper, and map { value } unwraps it. For example, a
        // reply of {"a": X} yields a Map with the single key "a" holding X decoded as
        // ResponseGetSystemStatusV1TransparencyStatusGetValue.
        return HttpResponse(request(
            localVariableConfig,
            localVariableBody,
            localVariableAuthNames,
        ), TypedBodyProvider<GetSystemStatusV1TransparencyStatusGetResponse>(typeInfo<GetSystemStatusV1TransparencyStatusGetResponse>())).map { value }
    }

    // Wraps the status map so it can be decoded as a top-level JSON object
    @Serializable(with = GetSystemStatusV1TransparencyStatusGetResponse.Companion::class)
    private class GetSystemStatusV1TransparencyStatusGetResponse(val value: Map<String, ResponseGetSystemStatusV1TransparencyStatusGetValue>) {
        companion object : KSerializer<GetSystemStatusV1TransparencyStatusGetResponse> {
            /**
             * String keys are paired with the value model's serializer, and both directions below
             * delegate to this one instance.
             */
            private val serializer: KSerializer<Map<String, ResponseGetSystemStatusV1TransparencyStatusGetValue>> = MapSerializer(String.serializer(), ResponseGetSystemStatusV1TransparencyStatusGetValue.serializer())

            /**
             * Reusing the map's descriptor makes the wrapper look like a plain JSON object, with
             * no field for value.
             */
            override val descriptor: SerialDescriptor = serializer.descriptor

            override fun serialize(encoder: Encoder, value: GetSystemStatusV1TransparencyStatusGetResponse) {
                // Only the inner map is written, so the wrapper adds no nesting on output.
                serializer.serialize(encoder, value.value)
            }

            override fun deserialize(decoder: Decoder): GetSystemStatusV1TransparencyStatusGetResponse {
                // The top-level object is read as the map and then boxed. That lets
                // TypedBodyProvider target a named class instead of a generic Map.
                return GetSystemStatusV1TransparencyStatusGetResponse(serializer.deserialize(decoder))
            }
        }
    }

    /**
    * Get transparency feed
    * 
    * GET /v1/transparency/feed
    *
    * @param hours Hours to look back for stats (default: 24)
    */
    @Suppress("UNCHECKED_CAST")
    open suspend fun getTransparencyFeedV1TransparencyFeedGet(hours: kotlin.Int? = 24) : HttpResponse<TransparencyStats> {
        val localVariableAuthNames = listOf<String>()

        val localVariableBody = EmptyContent
        val localVariableQuery = mutableMapOf<String, List<String>>()
                .apply {
                    // Like limit above, hours is sent only when non-null, and the default gives
                    // "hours" -> ["24"].
                    hours?.apply { put("hours", listOf("$hours")) }
                }
        val localVariableHeaders = mutableMapOf<String, String>()

        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.GET,
            path = "/v1/transparency/feed",
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false,
        )

        // The reply is decoded as TransparencyStats.
        return HttpResponse(request(
            localVariableConfig,
            localVariableBody,
            localVariableAuthNames,
        ), TypedBodyProvider<TransparencyStats>(typeInfo<TransparencyStats>()))
    }

    /**
    * Get transparency policy
    * 
    * GET /v1/transparency/policy
    *
    */
    @Suppress("UNCHECKED_CAST")
    open suspend fun getTransparencyPolicyV1TransparencyPolicyGet() : HttpResponse<TransparencyPolicy> {
        // No auth names are given, again matching requiresAuthentication = false.
        val localVariableAuthNames = listOf<String>()

        val localVariableBody = EmptyContent
        val localVariableQuery = mutableMapOf<String, List<String>>()
        val localVariableHeaders = mutableMapOf<String, String>()

        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.GET,
            path = "/v1/transparency/policy",
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false,
        )

        // The policy is a single object, so it decodes straight to TransparencyPolicy without a
        // wrapper.
        return HttpResponse(request(
            localVariableConfig,
            localVariableBody,
            localVariableAuthNames,
        ), TypedBodyProvider<TransparencyPolicy>(typeInfo<TransparencyPolicy>()))
    }

}
