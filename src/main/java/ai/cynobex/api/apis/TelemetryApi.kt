/*
 * Wraps the service's telemetry HTTP endpoints as suspend calls on one client: metrics, OTLP
 * signals, reasoning traces, resource usage, logs, an overview, a unified view and a query POST.
 * Every method follows the same path. Non-null optional arguments become single-value query
 * entries, and a non-null authorization argument becomes a header. Both go into a RequestConfig
 * with the endpoint path, the inherited request or jsonRequest call sends it, and the raw response
 * is wrapped in an HttpResponse paired with the type its body is read as. Each call builds its own
 * maps, so calls share only the base client configuration and need no particular order.
 */
package ai.cynobex.api.apis

import ai.cynobex.api.infrastructure.ApiClient
import ai.cynobex.api.infrastructure.HttpResponse
import ai.cynobex.api.infrastructure.RequestConfig
import ai.cynobex.api.infrastructure.RequestMethod
import ai.cynobex.api.infrastructure.TypedBodyProvider
import ai.cynobex.api.models.SuccessResponse
import ai.cynobex.api.models.SuccessResponseDetailedMetric
import ai.cynobex.api.models.SuccessResponseLogsResponse
import ai.cynobex.api.models.SuccessResponseMetricsResponse
import ai.cynobex.api.models.SuccessResponseQueryResponse
import ai.cynobex.api.models.SuccessResponseResourceTelemetryResponse
import ai.cynobex.api.models.SuccessResponseSystemOverview
import ai.cynobex.api.models.SuccessResponseTracesResponse
import ai.cynobex.api.models.TelemetryQuery

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.util.reflect.typeInfo

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * The class and every call are open, so a subclass can replace single endpoints. Transport, base
 * URL and serializer handling all come from ApiClient.
 */
open class TelemetryApi : ApiClient {

    constructor(
        baseUrl: String = "http://localhost",
        httpClientEngine: HttpClientEngine? = null,
        httpClientConfig: ((HttpClientConfig<*>) -> Unit)? = null,
        jsonSerializer: Json = ApiClient.JSON_DEFAULT
    ) : super(baseUrl, httpClientEngine, httpClientConfig, jsonSerializer)

    /**
     * Reuses an already configured HttpClient instead of building one. The base URL has no default
     * here and must be given.
     */
    constructor(
        baseUrl: String,
        httpClient: HttpClient
    ) : super(baseUrl, httpClient)

    /**
     * Get Detailed Metric
     * @param metricName  
     * @param hours Hours of history (optional, default to 24)
     * @param authorization authorization token
     * @return SuccessResponseDetailedMetric
     */
    open suspend fun getDetailedMetricV1TelemetryMetricsMetricNameGet(metricName: kotlin.String, hours: kotlin.Int? = 24, authorization: kotlin.String? = null) : HttpResponse<SuccessResponseDetailedMetric> {
        // The list is empty, so no named auth scheme is applied. The only credential this call can
        // send is the explicit authorization header below.
        val localVariableAuthNames = listOf<String>()

        // A GET carries no body, so the empty content object is passed to request in place of a
        // payload.
        val localVariableBody = io.ktor.client.utils.EmptyContent
        // Values are lists because a query key may repeat, but each key here holds a single value.
        // For example, hours = 24 becomes hours=24, while hours = null leaves the key off entirely
        // rather than sending an empty value.
        val localVariableQuery = mutableMapOf<kotlin.String, List<kotlin.String>>()
            .apply {
                if (hours != null) {
                    put("hours", listOf(hours.toString()))
                }
            }
        // The header is added only when a token is passed. With null, the request goes out with no
        // authorization header at all, which is consistent with requiresAuthentication = false
        // below.
        val localVariableHeaders = mutableMapOf<kotlin.String, String>()
            .apply {
                if (authorization != null) {
                    put("authorization", authorization.toString())
                }
            }
        // The {metric_name} placeholder is filled by plain string substitution here, so metricName
        // "cpu" gives /v1/telemetry/metrics/cpu. Any character in the name, including a slash,
        // lands in the path string as is.
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.GET,
            path = "/v1/telemetry/metrics/{metric_name}".replace("{"+"metric_name"+"}", "$metricName"),
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false,
        )

        // Suspends until the inherited request call returns the raw response. Nothing here catches
        // errors, so any failure it raises reaches the caller unchanged.
        val localVarResponse = request(
            localVariableConfig,
            localVariableBody,
            localVariableAuthNames,
        )

        // The body isn't read here. TypedBodyProvider records SuccessResponseDetailedMetric as the
        // target type, so the HttpResponse knows what to decode the body into.
        return HttpResponse(localVarResponse, TypedBodyProvider(typeInfo<SuccessResponseDetailedMetric>()))
    }

    /**
     * Get Detailed Metrics
     * @param authorization authorization token
     * @return SuccessResponseMetricsResponse
     */
    open suspend fun getDetailedMetricsV1TelemetryMetricsGet(authorization: kotlin.String? = null) : HttpResponse<SuccessResponseMetricsResponse> {
        // This call has the same shape as the detailed-metric call, except that it takes no path
        // or query arguments.
        val localVariableAuthNames = listOf<String>()

        val localVariableBody = io.ktor.client.utils.EmptyContent
        // This endpoint takes no query parameters, but an empty map is still passed so
        // RequestConfig gets the same inputs as every other call.
        val localVariableQuery = mutableMapOf<kotlin.String, List<kotlin.String>>()
        val localVariableHeaders = mutableMapOf<kotlin.String, String>()
            .apply {
                if (authorization != null) {
                    put("authorization", authorization.toString())
                }
            }
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.GET,
            path = "/v1/telemetry/metrics",
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false,
        )

        val localVarResponse = request(
            localVariableConfig,
            localVariableBody,
            localVariableAuthNames,
        )

        return HttpResponse(localVarResponse, TypedBodyProvider(typeInfo<SuccessResponseMetricsResponse>()))
    }

    /**
     * Get Otlp Telemetry
     * @param signal Signal type
     * @param limit  (optional, default to 100)
     * @param startTime  (optional)
     * @param endTime  (optional)
     * @param authorization authorization token
     * @return JsonElement
     */
    open suspend fun getOtlpTelemetryV1TelemetryOtlpSignalGet(signal: kotlin.String, limit: kotlin.Int? = 100, startTime: kotlinx.datetime.Instant? = null, endTime: kotlinx.datetime.Instant? = null, authorization: kotlin.String? = null) : HttpResponse<JsonElement> {
        // Unlike the optional arguments, signal has no default and is always substituted into the
        // path.
        val localVariableAuthNames = listOf<String>()

        val localVariableBody = io.ktor.client.utils.EmptyContent
        // limit defaults to 100, so it is sent unless null is passed explicitly. start_time and
        // end_time are sent only when given.
        val localVariableQuery = mutableMapOf<kotlin.String, List<kotlin.String>>()
            .apply {
                if (limit != null) {
                    put("limit", listOf(limit.toString()))
                }
                // Instant.toString yields ISO-8601 text in UTC with a trailing Z. The query keys
                // use snake_case while the Kotlin parameters use camelCase, so a rename on either
                // side must keep this mapping.
                if (startTime != null) {
                    put("start_time", listOf(startTime.toString()))
                }
                if (endTime != null) {
                    put("end_time", listOf(endTime.toString()))
                }
            }
        val localVariableHeaders = mutableMapOf<kotlin.String, String>()
            .apply {
                if (authorization != null) {
                    put("authorization", authorization.toString())
                }
            }
        // A blank signal still produces a path: "" gives /v1/telemetry/otlp/ with an empty last
        // segment. No check on the value happens before the request is sent.
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.GET,
            path = "/v1/telemetry/otlp/{signal}".replace("{"+"signal"+"}", "$signal"),
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false,
        )

        // Plain request, as for every GET here. Only the POST at the end uses jsonRequest.
        val localVarResponse = request(
            localVariableConfig,
            localVariableBody,
            localVariableAuthNames,
        )

        // Decoded as a JsonElement because this endpoint has no typed response model, so callers
        // must inspect the result themselves.
        return HttpResponse(localVarResponse, TypedBodyProvider<JsonElement>(typeInfo<JsonElement>()))
    }

    /**
     * Get Reasoning Traces
     * @param limit Maximum number of traces to return (optional, default to 10)
     * @param startTime Filter traces after this time (optional)
     * @param endTime Filter traces before this time (optional)
     * @param authorization authorization token
     * @return SuccessResponseTracesResponse
     */
    open suspend fun getReasoningTracesV1TelemetryTracesGet(limit: kotlin.Int? = 10, startTime: kotlinx.datetime.Instant? = null, endTime: kotlinx.datetime.Instant? = null, authorization: kotlin.String? = null) : HttpResponse<SuccessResponseTracesResponse> {
        // Same arguments as the OTLP call without the signal, but the default limit is 10 rather
        // than 100. Start and end are passed through without checking that start comes before end.
        val localVariableAuthNames = listOf<String>()

        val localVariableBody = io.ktor.client.utils.EmptyContent
        // For example, limit = 5 with no times sends only limit=5. limit = null with both times
        // sends start_time and end_time but no limit.
        val localVariableQuery = mutableMapOf<kotlin.String, List<kotlin.String>>()
            .apply {
                if (limit != null) {
                    put("limit", listOf(limit.toString()))
                }
                if (startTime != null) {
                    put("start_time", listOf(startTime.toString()))
                }
                if (endTime != null) {
                    put("end_time", listOf(endTime.toString()))
                }
            }
        val localVariableHeaders = mutableMapOf<kotlin.String, String>()
            .apply {
                if (authorization != null) {
                    put("authorization", authorization.toString())
                }
            }
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.GET,
            path = "/v1/telemetry/traces",
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false,
        )

        val localVarResponse = request(
            localVariableConfig,
            localVariableBody,
            localVariableAuthNames,
        )

        return HttpResponse(localVarResponse, TypedBodyProvider(typeInfo<SuccessResponseTracesResponse>()))
    }

    /**
     * Get Resource History
     * @param hours Hours of history (optional, default to 24)
     * @param authorization authorization token
     * @return SuccessResponse
     */
    open suspend fun getResourceHistoryV1TelemetryResourcesHistoryGet(hours: kotlin.Int? = 24, authorization: kotlin.String? = null) : HttpResponse<SuccessResponse> {
        // hours defaults to 24, as in the detailed-metric call, but here it only filters a fixed
        // path.
        val localVariableAuthNames = listOf<String>()

        val localVariableBody = io.ktor.client.utils.EmptyContent
        // Any Int is accepted, including zero or negative values; -1 is sent as hours=-1 because
        // no range check happens on this side.
        val localVariableQuery = mutableMapOf<kotlin.String, List<kotlin.String>>()
            .apply {
                if (hours != null) {
                    put("hours", listOf(hours.toString()))
                }
            }
        val localVariableHeaders = mutableMapOf<kotlin.String, String>()
            .apply {
                if (authorization != null) {
                    put("authorization", authorization.toString())
                }
            }
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.GET,
            path = "/v1/telemetry/resources/history",
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false,
        )

        val localVarResponse = request(
            localVariableConfig,
            localVariableBody,
            localVariableAuthNames,
        )

        return HttpResponse(localVarResponse, TypedBodyProvider(typeInfo<SuccessResponse>()))
    }

    /**
     * Get Resource Telemetry
     * @param authorization authorization token
     * @return SuccessResponseResourceTelemetryResponse
     */
    open suspend fun getResourceTelemetryV1TelemetryResourcesGet(authorization: kotlin.String? = null) : HttpResponse<SuccessResponseResourceTelemetryResponse> {
        // The only argument is the token, so apart from that header every request from this call
        // is identical.
        val localVariableAuthNames = listOf<String>()

        val localVariableBody = io.ktor.client.utils.EmptyContent
        // Empty query, as in the other argument-free calls.
        val localVariableQuery = mutableMapOf<kotlin.String, List<kotlin.String>>()
        val localVariableHeaders = mutableMapOf<kotlin.String, String>()
            .apply {
                if (authorization != null) {
                    put("authorization", authorization.toString())
                }
            }
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.GET,
            path = "/v1/telemetry/resources",
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false,
        )

        val localVarResponse = request(
            localVariableConfig,
            localVariableBody,
            localVariableAuthNames,
        )

        return HttpResponse(localVarResponse, TypedBodyProvider(typeInfo<SuccessResponseResourceTelemetryResponse>()))
    }

    /**
     * Get System Logs
     * @param startTime Start time for log retrieval (optional)
     * @param endTime End time for log retrieval (optional)
     * @param level Filter by log level (optional)
     * @param service Filter by service name (optional)
     * @param limit Maximum number of log entries (optional, default to 100)
     * @param authorization authorization token
     * @return SuccessResponseLogsResponse
     */
    open suspend fun getSystemLogsV1TelemetryLogsGet(startTime: kotlinx.datetime.Instant? = null, endTime: kotlinx.datetime.Instant? = null, level: kotlin.String? = null, service: kotlin.String? = null, limit: kotlin.Int? = 100, authorization: kotlin.String? = null) : HttpResponse<SuccessResponseLogsResponse> {
        // All six arguments are nullable and only limit has a default, so a call with no arguments
        // sends just limit=100.
        val localVariableAuthNames = listOf<String>()

        val localVariableBody = io.ktor.client.utils.EmptyContent
        // mutableMapOf keeps insertion order, so the keys reach RequestConfig in the order they
        // are added below.
        val localVariableQuery = mutableMapOf<kotlin.String, List<kotlin.String>>()
            .apply {
                if (startTime != null) {
                    put("start_time", listOf(startTime.toString()))
                }
                if (endTime != null) {
                    put("end_time", listOf(endTime.toString()))
                }
                // level and service are free strings passed through unchanged. No check against a
                // set of allowed values happens here, and an empty string is still sent as level=
                // or service=.
                if (level != null) {
                    put("level", listOf(level.toString()))
                }
                if (service != null) {
                    put("service", listOf(service.toString()))
                }
                // limit is added last. Passing null drops it, in the same way as the other
                // optional filters.
                if (limit != null) {
                    put("limit", listOf(limit.toString()))
                }
            }
        val localVariableHeaders = mutableMapOf<kotlin.String, String>()
            .apply {
                if (authorization != null) {
                    put("authorization", authorization.toString())
                }
            }
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.GET,
            path = "/v1/telemetry/logs",
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false,
        )

        val localVarResponse = request(
            localVariableConfig,
            localVariableBody,
            localVariableAuthNames,
        )

        return HttpResponse(localVarResponse, TypedBodyProvider(typeInfo<SuccessResponseLogsResponse>()))
    }

    /**
     * Get Telemetry Overview
     * @param authorization authorization token
     * @return SuccessResponseSystemOverview
     */
    open suspend fun getTelemetryOverviewV1TelemetryOverviewGet(authorization: kotlin.String? = null) : HttpResponse<SuccessResponseSystemOverview> {
        // Takes only the token. The fixed path and empty query make every request from this call
        // the same apart from that header.
        val localVariableAuthNames = listOf<String>()

        val localVariableBody = io.ktor.client.utils.EmptyContent
        val localVariableQuery = mutableMapOf<kotlin.String, List<kotlin.String>>()
        val localVariableHeaders = mutableMapOf<kotlin.String, String>()
            .apply {
                if (authorization != null) {
                    put("authorization", authorization.toString())
                }
            }
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.GET,
            path = "/v1/telemetry/overview",
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false,
        )

        val localVarResponse = request(
            localVariableConfig,
            localVariableBody,
            localVariableAuthNames,
        )

        return HttpResponse(localVarResponse, TypedBodyProvider(typeInfo<SuccessResponseSystemOverview>()))
    }

    /**
     * Get unified telemetry view
     * @param view Telemetry view to include (optional, default to "summary")
     * @param category Optional section filters (optional)
     * @param format Response format override (optional, default to "json")
     * @param live Request live snapshot (optional, default to false)
     * @param authorization authorization token
     * @return JsonElement
     */
    open suspend fun getUnifiedTelemetryV1TelemetryUnifiedGet(view: kotlin.String? = "summary", category: kotlin.String? = null, format: kotlin.String? = "json", live: kotlin.Boolean? = false, authorization: kotlin.String? = null) : HttpResponse<JsonElement> {
        // Three of the four query arguments have defaults, so a bare call sends view=summary,
        // format=json and live=false, and only category is omitted.
        val localVariableAuthNames = listOf<String>()

        val localVariableBody = io.ktor.client.utils.EmptyContent
        val localVariableQuery = mutableMapOf<kotlin.String, List<kotlin.String>>()
            .apply {
                // view, category and format are passed as given. An explicit null removes the key,
                // so the request then carries no view at all rather than the summary default.
                if (view != null) {
                    put("view", listOf(view.toString()))
                }
                if (category != null) {
                    put("category", listOf(category.toString()))
                }
                if (format != null) {
                    put("format", listOf(format.toString()))
                }
                // Boolean.toString gives lowercase text, so live = true is sent as live=true.
                if (live != null) {
                    put("live", listOf(live.toString()))
                }
            }
        val localVariableHeaders = mutableMapOf<kotlin.String, String>()
            .apply {
                if (authorization != null) {
                    put("authorization", authorization.toString())
                }
            }
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.GET,
            path = "/v1/telemetry/unified",
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false,
        )

        val localVarResponse = request(
            localVariableConfig,
            localVariableBody,
            localVariableAuthNames,
        )

        // The body is read as JsonElement whatever format value was sent in the query, since
        // nothing here branches on format.
        return HttpResponse(localVarResponse, TypedBodyProvider<JsonElement>(typeInfo<JsonElement>()))
    }

    /**
     * Query Telemetry
     * @param telemetryQuery 
     * @param authorization authorization token
     * @return SuccessResponseQueryResponse
     */
    open suspend fun queryTelemetryV1TelemetryQueryPost(telemetryQuery: TelemetryQuery, authorization: kotlin.String? = null) : HttpResponse<SuccessResponseQueryResponse> {
        // The only call that sends a body; the token header is handled the same way as in the
        // GETs.
        val localVariableAuthNames = listOf<String>()

        // The TelemetryQuery object itself becomes the body, where the GET calls pass empty
        // content.
        val localVariableBody = telemetryQuery
        val localVariableQuery = mutableMapOf<kotlin.String, List<kotlin.String>>()
        val localVariableHeaders = mutableMapOf<kotlin.String, String>()
            .apply {
                if (authorization != null) {
                    put("authorization", authorization.toString())
                }
            }
        // The query map stays empty because all filter criteria travel in the POST body.
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.POST,
            path = "/v1/telemetry/query",
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false,
        )

        // jsonRequest takes the body object, so serializing telemetryQuery happens in this
        // inherited call, not in this method.
        val localVarResponse = jsonRequest(
            localVariableConfig,
            localVariableBody,
            localVariableAuthNames,
        )

        // The result is typed as SuccessResponseQueryResponse, in the same way as the typed GET
        // calls.
        return HttpResponse(localVarResponse, TypedBodyProvider(typeInfo<SuccessResponseQueryResponse>()))
    }

}
