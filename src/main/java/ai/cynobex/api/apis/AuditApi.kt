/*
 * Exposes five audit-trail HTTP endpoints as suspend calls built on ApiClient. Each method turns
 * its non-null arguments into a query map, puts an optional authorization value into a header map,
 * and packs these with an HTTP method and path into a RequestConfig. It then passes that config,
 * an empty body and an empty auth-name list to the inherited request call. The raw response is
 * wrapped in HttpResponse together with a TypedBodyProvider naming the expected model type. Calls
 * share no state here beyond what ApiClient holds from construction, so they may be made in any
 * order.
 */
package ai.cynobex.api.apis

import ai.cynobex.api.infrastructure.ApiClient
import ai.cynobex.api.infrastructure.HttpResponse
import ai.cynobex.api.infrastructure.RequestConfig
import ai.cynobex.api.infrastructure.RequestMethod
import ai.cynobex.api.infrastructure.TypedBodyProvider
import ai.cynobex.api.models.SuccessResponseAuditEntriesResponse
import ai.cynobex.api.models.SuccessResponseAuditEntryDetailResponse
import ai.cynobex.api.models.SuccessResponseAuditExportResponse
import ai.cynobex.api.models.SuccessResponseVerificationReport

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.util.reflect.typeInfo

import kotlinx.datetime.Instant
import kotlinx.serialization.json.Json

/**
 * Being open, with every endpoint method also open, lets a subclass override single calls while
 * keeping the request-building of the rest.
 */
open class AuditApi : ApiClient {

    constructor(
        baseUrl: String = "http://localhost",
        httpClientEngine: HttpClientEngine? = null,
        httpClientConfig: ((HttpClientConfig<*>) -> Unit)? = null,
        jsonSerializer: Json = ApiClient.JSON_DEFAULT
    ) : super(baseUrl, httpClientEngine, httpClientConfig, jsonSerializer)

    /**
     * Reuses a ready HttpClient instead of building one, so engine and config are whatever that
     * client already has.
     */
    constructor(baseUrl: String, httpClient: HttpClient) : super(baseUrl, httpClient)

    /**
    * Export Audit Data
    * Export audit data for compliance and analysis.
    * @param startDate Start timestamp (optional)
    * @param endDate End timestamp (optional)
    * @param format Export format (optional, default to "jsonl")
    * @param includeVerification Include verification status (optional, default to false)
    * @param authorization  (optional)
    * @return SuccessResponseAuditExportResponse
    */
    open suspend fun exportAuditDataV1AuditExportPost(
        startDate: Instant? = null,
        endDate: Instant? = null,
        format: String? = "jsonl",
        includeVerification: Boolean? = false,
        authorization: String? = null
    ): HttpResponse<SuccessResponseAuditExportResponse> {
        // The list names no auth schemes, and the config below sets requiresAuthentication to
        // false, so the only credential this method adds itself is the optional authorization
        // header.
        val localVariableAuthNames = listOf<String>()

        // Although this is a POST, no body is sent; every export option travels in the query
        // string.
        val localVariableBody = io.ktor.client.utils.EmptyContent

        // Each key maps to a one-element list, and a parameter is left out only when its argument
        // is null. Because format and includeVerification default to non-null values, a bare call
        // still sends format=jsonl and include_verification=false.
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf<String, List<String>>()
                .apply {
                    if (startDate != null) {
                        // String interpolation uses Instant.toString, so the timestamp goes out as
                        // ISO-8601 text.
                        put("start_date", listOf("${startDate}"))
                    }
                    if (endDate != null) {
                        put("end_date", listOf("${endDate}"))
                    }
                    if (format != null) {
                        put("format", listOf("${format}"))
                    }
                    if (includeVerification != null) {
                        // A Boolean renders as "true" or "false".
                        put("include_verification", listOf("${includeVerification}"))
                    }
                }
        
        // The header is added only for a non-null value; an empty string is still sent as an empty
        // authorization header.
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf<String, String>()
                .apply {
                    if (authorization != null) {
                        put("authorization", authorization.toString())
                    }
                }

        // The type argument Any? matches the untyped EmptyContent body handed to request.
        val localVariableRequest =  RequestConfig<Any?>(
            method = RequestMethod.POST,
            path = "/v1/audit/export",
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false,
        )
        // Suspends until the inherited request call returns the raw response for this config, body
        // and auth-name list.
        val response = request(
            localVariableRequest,
            localVariableBody,
            localVariableAuthNames,
        )
        // typeInfo captures the full reified type at compile time, and TypedBodyProvider receives
        // it so the body can later be read as this model.
        return HttpResponse(response, TypedBodyProvider(typeInfo<SuccessResponseAuditExportResponse>()))
    }

    /**
    * Get Audit Entry
    * Get a specific audit entry by ID, optionally with verification.
    * @param entryId 
    * @param verify Verify the entry (optional, default to false)
    * @param authorization  (optional)
    * @return SuccessResponseAuditEntryDetailResponse
    */
    open suspend fun getAuditEntryV1AuditEntriesEntryIdGet(
        entryId: String,
        verify: Boolean? = false,
        authorization: String? = null
    ): HttpResponse<SuccessResponseAuditEntryDetailResponse> {
        val localVariableAuthNames = listOf<String>()

        // Like every method here, a GET with no payload; the only inputs are the path, one query
        // flag and the header.
        val localVariableBody = io.ktor.client.utils.EmptyContent

        // verify defaults to false rather than null, so verify=false is sent unless the caller
        // passes null explicitly.
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf<String, List<String>>()
                .apply {
                    if (verify != null) {
                        put("verify", listOf("${verify}"))
                    }
                }
        
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf<String, String>()
                .apply {
                    if (authorization != null) {
                        put("authorization", authorization.toString())
                    }
                }

        // The concatenation yields the placeholder "{entry_id}", which is swapped for entryId by
        // plain text replacement with no escaping in this code; for example, entryId "abc" gives
        // the path /v1/audit/entries/abc.
        val localVariableRequest =  RequestConfig<Any?>(
            method = RequestMethod.GET,
            path = "/v1/audit/entries/{entry_id}".replace("{"+"entry_id"+"}", "${entryId}"),
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false,
        )
        val response = request(
            localVariableRequest,
            localVariableBody,
            localVariableAuthNames,
        )
        return HttpResponse(response, TypedBodyProvider(typeInfo<SuccessResponseAuditEntryDetailResponse>()))
    }

    /**
    * Query Audit Entries
    * Query the audit trail with filters.
    * @param startTime Start timestamp (optional)
    * @param endTime End timestamp (optional)
    * @param actor Filter by actor (optional)
    * @param eventType Filter by event type (optional)
    * @param entityId Filter by entity ID (optional)
    * @param search Search text (optional)
    * @param severity Filter by severity (optional)
    * @param outcome Filter by outcome (optional)
    * @param limit Max results (optional, default to 100)
    * @param offset Pagination offset (optional, default to 0)
    * @param authorization  (optional)
    * @return SuccessResponseAuditEntriesResponse
    */
    open suspend fun queryAuditEntriesV1AuditEntriesGet(
        startTime: Instant? = null,
        endTime: Instant? = null,
        actor: String? = null,
        eventType: String? = null,
        entityId: String? = null,
        search: String? = null,
        severity: String? = null,
        outcome: String? = null,
        limit: Int? = 100,
        offset: Int? = 0,
        authorization: String? = null
    ): HttpResponse<SuccessResponseAuditEntriesResponse> {
        val localVariableAuthNames = listOf<String>()

        val localVariableBody = io.ktor.client.utils.EmptyContent

        // Up to ten filters may appear, and every null one is omitted. limit and offset default to
        // 100 and 0, so a call with no arguments still sends limit=100&offset=0.
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf<String, List<String>>()
                .apply {
                    if (startTime != null) {
                        put("start_time", listOf("${startTime}"))
                    }
                    if (endTime != null) {
                        put("end_time", listOf("${endTime}"))
                    }
                    if (actor != null) {
                        put("actor", listOf("${actor}"))
                    }
                    if (eventType != null) {
                        put("event_type", listOf("${eventType}"))
                    }
                    if (entityId != null) {
                        put("entity_id", listOf("${entityId}"))
                    }
                    if (search != null) {
                        put("search", listOf("${search}"))
                    }
                    if (severity != null) {
                        put("severity", listOf("${severity}"))
                    }
                    if (outcome != null) {
                        put("outcome", listOf("${outcome}"))
                    }
                    if (limit != null) {
                        // Int values are interpolated as decimal text; this code applies no range
                        // check, so zero or negative values are sent as given.
                        put("limit", listOf("${limit}"))
                    }
                    if (offset != null) {
                        put("offset", listOf("${offset}"))
                    }
                }
        
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf<String, String>()
                .apply {
                    if (authorization != null) {
                        put("authorization", authorization.toString())
                    }
                }

        // Carries only query filters and no body, matching the EmptyContent above.
        val localVariableRequest =  RequestConfig<Any?>(
            method = RequestMethod.GET,
            path = "/v1/audit/entries",
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false,
        )
        val response = request(
            localVariableRequest,
            localVariableBody,
            localVariableAuthNames,
        )
        return HttpResponse(response, TypedBodyProvider(typeInfo<SuccessResponseAuditEntriesResponse>()))
    }

    /**
    * Search Audit Entries
    * Search audit entries with text and filters.
    * @param searchText Search text (optional)
    * @param entityId Filter by entity ID (optional)
    * @param severity Filter by severity (optional)
    * @param outcome Filter by outcome (optional)
    * @param limit Max results (optional, default to 100)
    * @param offset Pagination offset (optional, default to 0)
    * @param authorization  (optional)
    * @return SuccessResponseAuditEntriesResponse
    */
    open suspend fun searchAuditTrailsV1AuditSearchPost(
        searchText: String? = null,
        entityId: String? = null,
        severity: String? = null,
        outcome: String? = null,
        limit: Int? = 100,
        offset: Int? = 0,
        authorization: String? = null
    ): HttpResponse<SuccessResponseAuditEntriesResponse> {
        val localVariableAuthNames = listOf<String>()

        // As with export, this POST sends no body; search text and filters go in the query string.
        val localVariableBody = io.ktor.client.utils.EmptyContent

        // The free-text key here is "search_text", while the query method sends its text under
        // "search"; the two must not be swapped when building parameters.
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf<String, List<String>>()
                .apply {
                    if (searchText != null) {
                        put("search_text", listOf("${searchText}"))
                    }
                    if (entityId != null) {
                        put("entity_id", listOf("${entityId}"))
                    }
                    if (severity != null) {
                        put("severity", listOf("${severity}"))
                    }
                    if (outcome != null) {
                        put("outcome", listOf("${outcome}"))
                    }
                    // Defaults of 100 and 0 mean limit and offset are always present unless passed
                    // as null.
                    if (limit != null) {
                        put("limit", listOf("${limit}"))
                    }
                    if (offset != null) {
                        put("offset", listOf("${offset}"))
                    }
                }
        
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf<String, String>()
                .apply {
                    if (authorization != null) {
                        put("authorization", authorization.toString())
                    }
                }

        // Reuses the same header, empty-auth and unauthenticated settings as the other methods;
        // only the method and path differ from the export call.
        val localVariableRequest =  RequestConfig<Any?>(
            method = RequestMethod.POST,
            path = "/v1/audit/search",
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false,
        )
        val response = request(
            localVariableRequest,
            localVariableBody,
            localVariableAuthNames,
        )
        return HttpResponse(response, TypedBodyProvider(typeInfo<SuccessResponseAuditEntriesResponse>()))
    }

    /**
    * Verify Audit Entry
    * Verify a specific audit entry.
    * @param entryId 
    * @param authorization  (optional)
    * @return SuccessResponseVerificationReport
    */
    open suspend fun verifyAuditEntryV1AuditVerifyEntryIdPost(
        entryId: String,
        authorization: String? = null
    ): HttpResponse<SuccessResponseVerificationReport> {
        val localVariableAuthNames = listOf<String>()

        val localVariableBody = io.ktor.client.utils.EmptyContent

        // Verification takes no query parameters, so the map stays empty and only the path and
        // header vary.
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf<String, String>()
                .apply {
                    if (authorization != null) {
                        put("authorization", authorization.toString())
                    }
                }

        // entryId is placed into the path by the same unescaped replacement as in the entry
        // lookup, giving /v1/audit/verify/{id}.
        val localVariableRequest =  RequestConfig<Any?>(
            method = RequestMethod.POST,
            path = "/v1/audit/verify/{entry_id}".replace("{"+"entry_id"+"}", "${entryId}"),
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false,
        )
        // The config, empty body and empty auth-name list reach the inherited request exactly as
        // in the other methods.
        val response = request(
            localVariableRequest,
            localVariableBody,
            localVariableAuthNames,
        )
        // Declares SuccessResponseVerificationReport as the expected body type, unlike the entry
        // lookup, which expects an entry detail even when verify is true.
        return HttpResponse(response, TypedBodyProvider(typeInfo<SuccessResponseVerificationReport>()))
    }
}
