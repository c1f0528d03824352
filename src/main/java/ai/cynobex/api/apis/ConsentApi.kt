/*
 * Exposes the consent endpoints of a remote HTTP service as suspend functions on an ApiClient
 * subclass. Each method builds the same four pieces, which are an empty auth-name list, a body, a
 * query map and a header map. It packs them into a RequestConfig, sends it through the inherited
 * request or jsonRequest call, and wraps the raw response in an HttpResponse tagged with the type
 * its body should be read as. Methods share no state beyond the inherited client, so they can be
 * called in any order. The audit-trail call is the one exception to the direct typing: it decodes
 * through a private list wrapper and then unwraps it.
 */
package ai.cynobex.api.apis

import ai.cynobex.api.infrastructure.ApiClient
import ai.cynobex.api.infrastructure.HttpResponse
import ai.cynobex.api.infrastructure.RequestConfig
import ai.cynobex.api.infrastructure.RequestMethod
import ai.cynobex.api.infrastructure.TypedBodyProvider
import ai.cynobex.api.infrastructure.map
import ai.cynobex.api.models.ConsentAuditEntry
import ai.cynobex.api.models.ConsentCategoriesResponse
import ai.cynobex.api.models.ConsentCleanupResponse
import ai.cynobex.api.models.ConsentDecayStatus
import ai.cynobex.api.models.ConsentImpactReport
import ai.cynobex.api.models.ConsentQueryResponse
import ai.cynobex.api.models.ConsentRequest
import ai.cynobex.api.models.ConsentStatus
import ai.cynobex.api.models.ConsentStatusResponse
import ai.cynobex.api.models.ConsentStreamsResponse
import ai.cynobex.api.models.DSARInitiateResponse
import ai.cynobex.api.models.DSARStatusResponse
import ai.cynobex.api.models.PartnershipStatusResponse

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.utils.EmptyContent
import io.ktor.util.reflect.typeInfo

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Open class with open methods, so a subclass or test double can override single endpoints while
 * keeping the shared request plumbing from ApiClient.
 */
open class ConsentApi : ApiClient {

    constructor(
        baseUrl: kotlin.String = "http://localhost",
        httpClientEngine: HttpClientEngine? = null,
        httpClientConfig: ((HttpClientConfig<*>) -> Unit)? = null,
        jsonSerializer: Json = ApiClient.JSON_DEFAULT
    ) : super(baseUrl, httpClientEngine, httpClientConfig, jsonSerializer)

    /**
     * Alternative to the first constructor for callers that already own a configured HttpClient;
     * only the base URL and that client reach the superclass.
     */
    constructor(
        baseUrl: kotlin.String,
        httpClient: HttpClient
    ) : super(baseUrl, httpClient)

    /**
    * 
    * Check the partnership consent status
    * @param authorization  (optional)
    * @return PartnershipStatusResponse
    */
    @Suppress("UNCHECKED_CAST")
    open suspend fun checkPartnershipStatusV1ConsentPartnershipStatusGet(authorization: kotlin.String? = null) : HttpResponse<PartnershipStatusResponse> {
        // Passed as the third argument of request; it is empty in every method here, and each
        // config also sets requiresAuthentication to false, so credentials reach the server only
        // through the optional authorization header.
        val localVariableAuthNames = listOf<String>()

        // GET carries no payload, so the ktor EmptyContent object stands in as the body.
        val localVariableBody = EmptyContent
        // Values are lists so a query key could repeat; this endpoint adds nothing, so the map
        // stays empty.
        val localVariableQuery: kotlin.collections.MutableMap<kotlin.String, kotlin.collections.List<kotlin.String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        // The header is added only when the caller passes a non-null value, and it is sent exactly
        // as given, so the caller must supply the whole header value; a null argument sends no
        // authorization header at all.
        authorization?.apply { localVariableHeaders["authorization"] = authorization.toString() }

        // Path is relative and is joined with the base URL given to the constructor; headers and
        // query are the maps built above.
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.GET,
            path = "/v1/consent/partnership/status",
            headers = localVariableHeaders,
            query = localVariableQuery,
            requiresAuthentication = false,
        )

        // Plain request is used because there is no JSON body to serialize; jsonRequest appears
        // only where a model object is sent.
        val response = request<Any?>(
            localVariableConfig,
            localVariableBody,
            localVariableAuthNames
        )

        // Attaches the target type via ktor's typeInfo so the HttpResponse body can be read as
        // PartnershipStatusResponse.
        return HttpResponse(response, TypedBodyProvider<PartnershipStatusResponse>(typeInfo<PartnershipStatusResponse>()))
    }

    /**
    * 
    * Trigger cleanup of expired consents.
    * @param authorization  (optional)
    * @return ConsentCleanupResponse
    */
    @Suppress("UNCHECKED_CAST")
    open suspend fun cleanupExpiredV1ConsentCleanupPost(authorization: kotlin.String? = null) : HttpResponse<ConsentCleanupResponse> {
        // Same build steps as the other methods: empty auth-name list, then body, query and
        // headers.
        val localVariableAuthNames = listOf<String>()

        // This POST sends no body; the cleanup request is expressed by the path and method alone.
        val localVariableBody = EmptyContent
        val localVariableQuery: kotlin.collections.MutableMap<kotlin.String, kotlin.collections.List<kotlin.String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        authorization?.apply { localVariableHeaders["authorization"] = authorization.toString() }

        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.POST,
            path = "/v1/consent/cleanup",
            headers = localVariableHeaders,
            query = localVariableQuery,
            requiresAuthentication = false,
        )

        val response = request<Any?>(
            localVariableConfig,
            localVariableBody,
            localVariableAuthNames
        )

        // The cleanup result body is read as ConsentCleanupResponse.
        return HttpResponse(response, TypedBodyProvider<ConsentCleanupResponse>(typeInfo<ConsentCleanupResponse>()))
    }

    /**
    * 
    * Get consent audit trail
    * @param limit Maximum number of audit entries (optional, default to 100)
    * @param authorization  (optional)
    * @return kotlin.collections.List<ConsentAuditEntry>
    */
    @Suppress("UNCHECKED_CAST")
    open suspend fun getAuditTrailV1ConsentAuditGet(limit: kotlin.Int? = 100, authorization: kotlin.String? = null) : HttpResponse<kotlin.collections.List<ConsentAuditEntry>> {
        // No named auth schemes are passed here either; the authorization header below is the only
        // credential path.
        val localVariableAuthNames = listOf<String>()

        val localVariableBody = EmptyContent
        val localVariableQuery: kotlin.collections.MutableMap<kotlin.String, kotlin.collections.List<kotlin.String>> = mutableMapOf()
        // A limit of 25 becomes the entry "limit" -> ["25"]. The default 100 is sent as "100"
        // unless the caller passes null explicitly, and then no limit parameter is sent at all.
        limit?.apply { localVariableQuery["limit"] = listOf("${limit}") }
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        authorization?.apply { localVariableHeaders["authorization"] = authorization.toString() }

        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.GET,
            path = "/v1/consent/audit",
            headers = localVariableHeaders,
            query = localVariableQuery,
            requiresAuthentication = false,
        )

        val response = request<Any?>(
            localVariableConfig,
            localVariableBody,
            localVariableAuthNames
        )

        // The body is a top-level JSON array, so it is decoded through the private wrapper class
        // and then mapped back to the wrapper's list. Callers therefore receive
        // HttpResponse<List<ConsentAuditEntry>> without seeing the wrapper.
        return HttpResponse(response, TypedBodyProvider<GetAuditTrailV1ConsentAuditGetResponse>(typeInfo<GetAuditTrailV1ConsentAuditGetResponse>())).map { value }
    }

    /**
    * 
    * Get the consent categories.
    * @return ConsentCategoriesResponse
    */
    @Suppress("UNCHECKED_CAST")
    open suspend fun getConsentCategoriesV1ConsentCategoriesGet() : HttpResponse<ConsentCategoriesResponse> {
        // This endpoint takes no parameters at all, so the header map below stays empty and no
        // authorization is sent.
        val localVariableAuthNames = listOf<String>()

        val localVariableBody = EmptyContent
        val localVariableQuery: kotlin.collections.MutableMap<kotlin.String, kotlin.collections.List<kotlin.String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        // GET request with an empty query and an empty header map.
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.GET,
            path = "/v1/consent/categories",
            headers = localVariableHeaders,
            query = localVariableQuery,
            requiresAuthentication = false,
        )

        val response = request<Any?>(
            localVariableConfig,
            localVariableBody,
            localVariableAuthNames
        )

        return HttpResponse(response, TypedBodyProvider<ConsentCategoriesResponse>(typeInfo<ConsentCategoriesResponse>()))
    }

    /**
    * Get the consent status.
    * @param authorization  (optional)
    * @return ConsentStatusResponse
    */
    @Suppress("UNCHECKED_CAST")
    open suspend fun getConsentStatusV1ConsentStatusGet(authorization: kotlin.String? = null) : HttpResponse<ConsentStatusResponse> {
        // Same pattern as the partnership check: empty auth names, empty body, optional
        // authorization header only.
        val localVariableAuthNames = listOf<String>()

        val localVariableBody = EmptyContent
        val localVariableQuery: kotlin.collections.MutableMap<kotlin.String, kotlin.collections.List<kotlin.String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        authorization?.apply { localVariableHeaders["authorization"] = authorization.toString() }

        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.GET,
            path = "/v1/consent/status",
            headers = localVariableHeaders,
            query = localVariableQuery,
            requiresAuthentication = false,
        )

        val response = request<Any?>(
            localVariableConfig,
            localVariableBody,
            localVariableAuthNames
        )

        // The status body is read as ConsentStatusResponse.
        return HttpResponse(response, TypedBodyProvider<ConsentStatusResponse>(typeInfo<ConsentStatusResponse>()))
    }

    /**
    * Wrapper for the list body of the audit trail response.
    */
    @Serializable(GetAuditTrailV1ConsentAuditGetResponse.Companion::class)
    private class GetAuditTrailV1ConsentAuditGetResponse(val value: kotlin.collections.List<ConsentAuditEntry>) {

        /**
         * The companion object is the serializer itself, which gives the list response a concrete
         * class type for TypedBodyProvider and typeInfo.
         */
        companion object : kotlinx.serialization.KSerializer<GetAuditTrailV1ConsentAuditGetResponse> {
            /**
             * Builds the element-wise list serializer once and reuses it for every encode and
             * decode.
             */
            private val serializer = kotlinx.serialization.builtins.ListSerializer(ConsentAuditEntry.serializer())
            /**
             * Reuses the list's descriptor, so the wrapper is read from and written to a JSON
             * array with no extra object layer around it.
             */
            override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
                serializer.descriptor

            /**
             * Writes only the inner list, so a wrapper round-trips to the same array the server
             * sends.
             */
            override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: GetAuditTrailV1ConsentAuditGetResponse) =
                serializer.serialize(encoder, value.value)

            /**
             * Decodes the array with the list serializer and wraps the result; the map call in the
             * audit method then takes the list back out.
             */
            override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): GetAuditTrailV1ConsentAuditGetResponse =
                GetAuditTrailV1ConsentAuditGetResponse(serializer.deserialize(decoder))
        }
    }

    /**
    * 
    * Get the consent streams.
    * @return ConsentStreamsResponse
    */
    @Suppress("UNCHECKED_CAST")
    open suspend fun getConsentStreamsV1ConsentStreamsGet() : HttpResponse<ConsentStreamsResponse> {
        // Like the categories call, this takes no parameters and sends no headers or query values.
        val localVariableAuthNames = listOf<String>()

        val localVariableBody = EmptyContent
        val localVariableQuery: kotlin.collections.MutableMap<kotlin.String, kotlin.collections.List<kotlin.String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.GET,
            path = "/v1/consent/streams",
            headers = localVariableHeaders,
            query = localVariableQuery,
            requiresAuthentication = false,
        )

        val response = request<Any?>(
            localVariableConfig,
            localVariableBody,
            localVariableAuthNames
        )

        // The streams body is read as ConsentStreamsResponse.
        return HttpResponse(response, TypedBodyProvider<ConsentStreamsResponse>(typeInfo<ConsentStreamsResponse>()))
    }

    /**
    * 
    * Get the status of a DSAR request
    * @param requestId 
    * @param authorization  (optional)
    * @return DSARStatusResponse
    */
    @Suppress("UNCHECKED_CAST")
    open suspend fun getDsarStatusV1ConsentDsarStatusRequestIdGet(requestId: kotlin.String, authorization: kotlin.String? = null) : HttpResponse<DSARStatusResponse> {
        // requestId is required and non-null; it becomes a path segment rather than a query value.
        val localVariableAuthNames = listOf<String>()

        val localVariableBody = EmptyContent
        val localVariableQuery: kotlin.collections.MutableMap<kotlin.String, kotlin.collections.List<kotlin.String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        authorization?.apply { localVariableHeaders["authorization"] = authorization.toString() }

        // The literal "{request_id}" in the template is replaced by the caller's value as given.
        // For requestId "abc" the path becomes "/v1/consent/dsar/status/abc".
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.GET,
            path = "/v1/consent/dsar/status/{request_id}".replace("{"+"request_id"+"}", "$requestId"),
            headers = localVariableHeaders,
            query = localVariableQuery,
            requiresAuthentication = false,
        )

        val response = request<Any?>(
            localVariableConfig,
            localVariableBody,
            localVariableAuthNames
        )

        // The DSAR status body is read as DSARStatusResponse.
        return HttpResponse(response, TypedBodyProvider<DSARStatusResponse>(typeInfo<DSARStatusResponse>()))
    }

    /**
    * Get the consent impact report.
    * @param authorization  (optional)
    * @return ConsentImpactReport
    */
    @Suppress("UNCHECKED_CAST")
    open suspend fun getImpactReportV1ConsentImpactGet(authorization: kotlin.String? = null) : HttpResponse<ConsentImpactReport> {
        // Only the optional authorization header varies; the query stays empty.
        val localVariableAuthNames = listOf<String>()

        val localVariableBody = EmptyContent
        val localVariableQuery: kotlin.collections.MutableMap<kotlin.String, kotlin.collections.List<kotlin.String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        authorization?.apply { localVariableHeaders["authorization"] = authorization.toString() }

        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.GET,
            path = "/v1/consent/impact",
            headers = localVariableHeaders,
            query = localVariableQuery,
            requiresAuthentication = false,
        )

        val response = request<Any?>(
            localVariableConfig,
            localVariableBody,
            localVariableAuthNames
        )

        // The impact report body is read as ConsentImpactReport.
        return HttpResponse(response, TypedBodyProvider<ConsentImpactReport>(typeInfo<ConsentImpactReport>()))
    }

    /**
    * 
    * Grant consent for data processing.
    * @param consentRequest 
    * @param authorization  (optional)
    * @return ConsentStatus
    */
    @Suppress("UNCHECKED_CAST")
    open suspend fun grantConsentV1ConsentGrantPost(consentRequest: ConsentRequest, authorization: kotlin.String? = null) : HttpResponse<ConsentStatus> {
        // This is the only method that sends a request body.
        val localVariableAuthNames = listOf<String>()

        // The ConsentRequest model itself is the body, in place of EmptyContent.
        val localVariableBody = consentRequest
        val localVariableQuery: kotlin.collections.MutableMap<kotlin.String, kotlin.collections.List<kotlin.String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        authorization?.apply { localVariableHeaders["authorization"] = authorization.toString() }

        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.POST,
            path = "/v1/consent/grant",
            headers = localVariableHeaders,
            query = localVariableQuery,
            requiresAuthentication = false,
        )

        // jsonRequest is used here because the body is a model object that must be serialized as
        // JSON, unlike the EmptyContent calls elsewhere.
        val response = jsonRequest<Any?>(
            localVariableConfig,
            localVariableBody,
            localVariableAuthNames
        )

        // The grant result body is read as ConsentStatus.
        return HttpResponse(response, TypedBodyProvider<ConsentStatus>(typeInfo<ConsentStatus>()))
    }

    /**
    * 
    * Initiate a Data Subject Access Request
    * @param requestType Type of data request (optional, default to "full")
    * @param authorization  (optional)
    * @return DSARInitiateResponse
    */
    @Suppress("UNCHECKED_CAST")
    open suspend fun initiateDsarV1ConsentDsarInitiatePost(requestType: kotlin.String? = "full", authorization: kotlin.String? = null) : HttpResponse<DSARInitiateResponse> {
        // The request type travels as a query parameter, so the POST itself carries no body.
        val localVariableAuthNames = listOf<String>()

        val localVariableBody = EmptyContent
        val localVariableQuery: kotlin.collections.MutableMap<kotlin.String, kotlin.collections.List<kotlin.String>> = mutableMapOf()
        // With no argument, "request_type" -> ["full"] is sent; an explicit null omits the
        // parameter entirely.
        requestType?.apply { localVariableQuery["request_type"] = listOf("${requestType}") }
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        authorization?.apply { localVariableHeaders["authorization"] = authorization.toString() }

        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.POST,
            path = "/v1/consent/dsar/initiate",
            headers = localVariableHeaders,
            query = localVariableQuery,
            requiresAuthentication = false,
        )

        val response = request<Any?>(
            localVariableConfig,
            localVariableBody,
            localVariableAuthNames
        )

        return HttpResponse(response, TypedBodyProvider<DSARInitiateResponse>(typeInfo<DSARInitiateResponse>()))
    }

    /**
    * 
    * Query consents with optional filtering
    * @param status Filter by consent status (optional)
    * @param userId Filter by user ID (optional)
    * @param authorization  (optional)
    * @return ConsentQueryResponse
    */
    @Suppress("UNCHECKED_CAST")
    open suspend fun queryConsentsV1ConsentQueryGet(status: kotlin.String? = null, userId: kotlin.String? = null, authorization: kotlin.String? = null) : HttpResponse<ConsentQueryResponse> {
        // Both filters are optional and independent, so any mix of them may be sent.
        val localVariableAuthNames = listOf<String>()

        val localVariableBody = EmptyContent
        val localVariableQuery: kotlin.collections.MutableMap<kotlin.String, kotlin.collections.List<kotlin.String>> = mutableMapOf()
        // Each filter is added only when non-null. With status "active" and userId null, the query
        // holds just "status" -> ["active"].
        status?.apply { localVariableQuery["status"] = listOf("${status}") }
        // The Kotlin name userId is sent under the snake_case key "user_id".
        userId?.apply { localVariableQuery["user_id"] = listOf("${userId}") }
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        authorization?.apply { localVariableHeaders["authorization"] = authorization.toString() }

        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.GET,
            path = "/v1/consent/query",
            headers = localVariableHeaders,
            query = localVariableQuery,
            requiresAuthentication = false,
        )

        val response = request<Any?>(
            localVariableConfig,
            localVariableBody,
            localVariableAuthNames
        )

        // The filtered result body is read as ConsentQueryResponse.
        return HttpResponse(response, TypedBodyProvider<ConsentQueryResponse>(typeInfo<ConsentQueryResponse>()))
    }

    /**
    * 
    * Revoke consent.
    * @param reason Reason for revoking consent (optional)
    * @param authorization  (optional)
    * @return ConsentDecayStatus
    */
    @Suppress("UNCHECKED_CAST")
    open suspend fun revokeConsentV1ConsentRevokePost(reason: kotlin.String? = null, authorization: kotlin.String? = null) : HttpResponse<ConsentDecayStatus> {
        // A revoke takes no consent identifier here; only a reason and the authorization header
        // are sent.
        val localVariableAuthNames = listOf<String>()

        val localVariableBody = EmptyContent
        val localVariableQuery: kotlin.collections.MutableMap<kotlin.String, kotlin.collections.List<kotlin.String>> = mutableMapOf()
        // The reason goes in the query string, not in a body; a null reason sends no reason
        // parameter.
        reason?.apply { localVariableQuery["reason"] = listOf("${reason}") }
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        authorization?.apply { localVariableHeaders["authorization"] = authorization.toString() }

        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.POST,
            path = "/v1/consent/revoke",
            headers = localVariableHeaders,
            query = localVariableQuery,
            requiresAuthentication = false,
        )

        // Plain request is used because the POST body is EmptyContent.
        val response = request<Any?>(
            localVariableConfig,
            localVariableBody,
            localVariableAuthNames
        )

        // The revoke result is read as ConsentDecayStatus, not as the ConsentStatus type that
        // grant returns.
        return HttpResponse(response, TypedBodyProvider<ConsentDecayStatus>(typeInfo<ConsentDecayStatus>()))
    }

}
