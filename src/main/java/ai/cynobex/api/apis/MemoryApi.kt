/*
 * Turns the memory service's HTTP endpoints under /v1/memory into suspend functions on an
 * ApiClient subclass. Each method fills a RequestConfig with the HTTP method, a path (with a node
 * id put in where needed), any non-null query parameters and an optional authorization header. It
 * then sends the config through the inherited request for calls without a body, or jsonRequest for
 * calls that carry a model as body. The raw response is wrapped in an HttpResponse whose
 * TypedBodyProvider names the model the body maps to. The methods share only the client set up by
 * a constructor, and they need no particular call order.
 */
package ai.cynobex.api.apis

import ai.cynobex.api.infrastructure.ApiClient
import ai.cynobex.api.infrastructure.HttpResponse
import ai.cynobex.api.infrastructure.RequestConfig
import ai.cynobex.api.infrastructure.RequestMethod
import ai.cynobex.api.infrastructure.TypedBodyProvider
import ai.cynobex.api.models.QueryRequest
import ai.cynobex.api.models.StoreRequest
import ai.cynobex.api.models.SuccessResponseGraphNode
import ai.cynobex.api.models.SuccessResponseListGraphEdge
import ai.cynobex.api.models.SuccessResponseListGraphNode
import ai.cynobex.api.models.SuccessResponseMemoryOpResultGraphNode
import ai.cynobex.api.models.SuccessResponseMemoryStats
import ai.cynobex.api.models.SuccessResponseTimelineResponse
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.util.reflect.typeInfo
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * Every endpoint here is sent with requiresAuthentication set to false and an empty list of auth
 * names. The only credential that reaches the server is the authorization string a caller passes
 * to each method.
 */
class MemoryApi : ApiClient {

    constructor(
        baseUrl: String = "http://localhost",
        httpClientEngine: HttpClientEngine? = null,
        httpClientConfig: ((HttpClientConfig<*>) -> Unit)? = null,
        jsonSerializer: Json = ApiClient.JSON_DEFAULT
    ) : super(baseUrl = baseUrl, httpClientEngine = httpClientEngine, httpClientConfig = httpClientConfig, jsonSerializer = jsonSerializer)

    /**
     * Hands an already built HttpClient to ApiClient instead of letting it create one.
     */
    constructor(
        baseUrl: String,
        httpClient: HttpClient
    ) : super(baseUrl = baseUrl, httpClient = httpClient)

    /**
     * Forget Memory
     * Delete a memory node.
     * @param nodeId 
     * @param authorization  (optional)
     * @return SuccessResponseMemoryOpResultGraphNode
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun forgetMemoryV1MemoryNodeIdDelete(nodeId: kotlin.String, authorization: kotlin.String? = null) : HttpResponse<SuccessResponseMemoryOpResultGraphNode> {
        // Empty, so request is given no named auth schemes to apply. Access rests on the optional
        // header added below.
        val localVariableAuthNames = listOf<String>()

        // DELETE sends no payload, so EmptyContent goes out through the plain request path rather
        // than jsonRequest.
        val localVariableBody = io.ktor.client.utils.EmptyContent
        val localVariableQuery = mutableMapOf<kotlin.String, List<kotlin.String>>()
        val localVariableHeaders = mutableMapOf<kotlin.String, String>()
            // The header is added only when a value is given. A null leaves the key out of the map
            // entirely rather than sending an empty header.
            if (authorization != null) {
                localVariableHeaders["authorization"] = authorization.toString()
            }

        // The node id replaces the {node_id} placeholder as plain text, so nodeId "n42" gives
        // /v1/memory/n42. getNodeV1MemoryNodeIdGet uses this same path, so only
        // RequestMethod.DELETE separates this call from a read.
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.DELETE,
            path = "/v1/memory/{node_id}".replace("{" + "node_id" + "}", "$nodeId"),
            headers = localVariableHeaders,
            query = localVariableQuery,
            requiresAuthentication = false,
        )

        // request returns the raw response; turning the body into a model is left to the
        // HttpResponse built next.
        val response = request(localVariableConfig, localVariableBody, localVariableAuthNames)

        // The type info given here is SuccessResponseMemoryOpResultGraphNode, the same result type
        // storeMemoryV1MemoryStorePost returns.
        return HttpResponse(
            response = response,
            provider = TypedBodyProvider(typeInfo<SuccessResponseMemoryOpResultGraphNode>())
        )
    }

    /**
     * Get Node Edges
     * Get edges for a node.
     * @param nodeId 
     * @param authorization  (optional)
     * @return SuccessResponseListGraphEdge
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getNodeEdgesV1MemoryNodeIdEdgesGet(nodeId: kotlin.String, authorization: kotlin.String? = null) : HttpResponse<SuccessResponseListGraphEdge> {
        // No named auth schemes, as in every method here.
        val localVariableAuthNames = listOf<String>()

        val localVariableBody = io.ktor.client.utils.EmptyContent
        val localVariableQuery = mutableMapOf<kotlin.String, List<kotlin.String>>()
        val localVariableHeaders = mutableMapOf<kotlin.String, String>()
            if (authorization != null) {
                localVariableHeaders["authorization"] = authorization.toString()
            }

        // Same placeholder substitution as the other node-id methods with /edges appended, so
        // nodeId "n42" gives /v1/memory/n42/edges.
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.GET,
            path = "/v1/memory/{node_id}/edges".replace("{" + "node_id" + "}", "$nodeId"),
            headers = localVariableHeaders,
            query = localVariableQuery,
            requiresAuthentication = false,
        )

        val response = request(localVariableConfig, localVariableBody, localVariableAuthNames)

        // The body maps to a list of graph edges in the success envelope, not to nodes.
        return HttpResponse(
            response = response,
            provider = TypedBodyProvider(typeInfo<SuccessResponseListGraphEdge>())
        )
    }

    /**
     * Get Node
     * Get a specific memory by node ID.
     * @param nodeId 
     * @param authorization  (optional)
     * @return SuccessResponseGraphNode
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getNodeV1MemoryNodeIdGet(nodeId: kotlin.String, authorization: kotlin.String? = null) : HttpResponse<SuccessResponseGraphNode> {
        val localVariableAuthNames = listOf<String>()

        val localVariableBody = io.ktor.client.utils.EmptyContent
        val localVariableQuery = mutableMapOf<kotlin.String, List<kotlin.String>>()
        val localVariableHeaders = mutableMapOf<kotlin.String, String>()
            if (authorization != null) {
                localVariableHeaders["authorization"] = authorization.toString()
            }

        // Shares its path with forgetMemoryV1MemoryNodeIdDelete. Changing the method here would
        // change which operation the same URL performs.
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.GET,
            path = "/v1/memory/{node_id}".replace("{" + "node_id" + "}", "$nodeId"),
            headers = localVariableHeaders,
            query = localVariableQuery,
            requiresAuthentication = false,
        )

        val response = request(localVariableConfig, localVariableBody, localVariableAuthNames)

        // Decodes to SuccessResponseGraphNode, the same type recallByIdV1MemoryRecallNodeIdGet
        // uses.
        return HttpResponse(
            response = response,
            provider = TypedBodyProvider(typeInfo<SuccessResponseGraphNode>())
        )
    }

    /**
     * Get Stats
     * Get memory statistics.
     * @param authorization  (optional)
     * @return SuccessResponseMemoryStats
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getStatsV1MemoryStatsGet(authorization: kotlin.String? = null) : HttpResponse<SuccessResponseMemoryStats> {
        val localVariableAuthNames = listOf<String>()

        val localVariableBody = io.ktor.client.utils.EmptyContent
        val localVariableQuery = mutableMapOf<kotlin.String, List<kotlin.String>>()
        val localVariableHeaders = mutableMapOf<kotlin.String, String>()
            if (authorization != null) {
                localVariableHeaders["authorization"] = authorization.toString()
            }

        // Fixed path with no node id, query or body; only the optional header varies between
        // calls.
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.GET,
            path = "/v1/memory/stats",
            headers = localVariableHeaders,
            query = localVariableQuery,
            requiresAuthentication = false,
        )

        val response = request(localVariableConfig, localVariableBody, localVariableAuthNames)

        return HttpResponse(
            response = response,
            provider = TypedBodyProvider(typeInfo<SuccessResponseMemoryStats>())
        )
    }

    /**
     * Get Timeline
     * Get memory timeline.
     * @param hours  (optional, default to 24)
     * @param scope  (optional)
     * @param type  (optional)
     * @param authorization  (optional)
     * @return SuccessResponseTimelineResponse
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getTimelineV1MemoryTimelineGet(hours: kotlin.Int? = 24, scope: kotlin.String? = null, type: kotlin.String? = null, authorization: kotlin.String? = null) : HttpResponse<SuccessResponseTimelineResponse> {
        val localVariableAuthNames = listOf<String>()

        val localVariableBody = io.ktor.client.utils.EmptyContent
        // Each parameter becomes a one-element list under its own key, and only when non-null.
        // With the default hours and type "note", the map is {hours=[24], type=[note]}. Passing
        // hours = null drops the key instead of sending an empty value.
        val localVariableQuery = mutableMapOf<kotlin.String, List<kotlin.String>>()
            .apply {
                if (hours != null) {
                    this["hours"] = listOf(hours.toString())
                }
                if (scope != null) {
                    this["scope"] = listOf(scope.toString())
                }
                if (type != null) {
                    this["type"] = listOf(type.toString())
                }
            }
        // Built after the query map but independent of it; the header is only set when
        // authorization is non-null.
        val localVariableHeaders = mutableMapOf<kotlin.String, String>()
            if (authorization != null) {
                localVariableHeaders["authorization"] = authorization.toString()
            }

        // No path placeholders, so filtering for this call travels only through the query map
        // built above.
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.GET,
            path = "/v1/memory/timeline",
            headers = localVariableHeaders,
            query = localVariableQuery,
            requiresAuthentication = false,
        )

        // Sent through request, because a GET here carries no body.
        val response = request(localVariableConfig, localVariableBody, localVariableAuthNames)

        return HttpResponse(
            response = response,
            provider = TypedBodyProvider(typeInfo<SuccessResponseTimelineResponse>())
        )
    }

    /**
     * Query Memory
     * Query memories.
     * @param queryRequest 
     * @param authorization  (optional)
     * @return SuccessResponseListGraphNode
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun queryMemoryV1MemoryQueryPost(queryRequest: QueryRequest, authorization: kotlin.String? = null) : HttpResponse<SuccessResponseListGraphNode> {
        val localVariableAuthNames = listOf<String>()

        // The request model itself is the body; turning it into JSON is left to jsonRequest.
        val localVariableBody = queryRequest
        val localVariableQuery = mutableMapOf<kotlin.String, List<kotlin.String>>()
        val localVariableHeaders = mutableMapOf<kotlin.String, String>()
            if (authorization != null) {
                localVariableHeaders["authorization"] = authorization.toString()
            }

        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.POST,
            path = "/v1/memory/query",
            headers = localVariableHeaders,
            query = localVariableQuery,
            requiresAuthentication = false,
        )

        // jsonRequest rather than request, because this POST sends queryRequest as a JSON body;
        // the reply decodes to a list of graph nodes.
        val response = jsonRequest(localVariableConfig, localVariableBody, localVariableAuthNames)

        return HttpResponse(
            response = response,
            provider = TypedBodyProvider(typeInfo<SuccessResponseListGraphNode>())
        )
    }

    /**
     * Recall By Id
     * Recall a memory by node ID.
     * @param nodeId 
     * @param authorization  (optional)
     * @return SuccessResponseGraphNode
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun recallByIdV1MemoryRecallNodeIdGet(nodeId: kotlin.String, authorization: kotlin.String? = null) : HttpResponse<SuccessResponseGraphNode> {
        val localVariableAuthNames = listOf<String>()

        val localVariableBody = io.ktor.client.utils.EmptyContent
        val localVariableQuery = mutableMapOf<kotlin.String, List<kotlin.String>>()
        val localVariableHeaders = mutableMapOf<kotlin.String, String>()
            if (authorization != null) {
                localVariableHeaders["authorization"] = authorization.toString()
            }

        // Same id substitution as getNodeV1MemoryNodeIdGet but under /recall/, so nodeId "n42"
        // gives /v1/memory/recall/n42.
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.GET,
            path = "/v1/memory/recall/{node_id}".replace("{" + "node_id" + "}", "$nodeId"),
            headers = localVariableHeaders,
            query = localVariableQuery,
            requiresAuthentication = false,
        )

        // Plain request, as for every GET without a body.
        val response = request(localVariableConfig, localVariableBody, localVariableAuthNames)

        return HttpResponse(
            response = response,
            provider = TypedBodyProvider(typeInfo<SuccessResponseGraphNode>())
        )
    }

    /**
     * Store Memory
     * Store a new memory node.
     * @param storeRequest 
     * @param authorization  (optional)
     * @return SuccessResponseMemoryOpResultGraphNode
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun storeMemoryV1MemoryStorePost(storeRequest: StoreRequest, authorization: kotlin.String? = null) : HttpResponse<SuccessResponseMemoryOpResultGraphNode> {
        val localVariableAuthNames = listOf<String>()

        // storeRequest is the payload, sent through jsonRequest as in
        // queryMemoryV1MemoryQueryPost.
        val localVariableBody = storeRequest
        val localVariableQuery = mutableMapOf<kotlin.String, List<kotlin.String>>()
        val localVariableHeaders = mutableMapOf<kotlin.String, String>()
            if (authorization != null) {
                localVariableHeaders["authorization"] = authorization.toString()
            }

        // POST to a fixed path; unlike the query call, the reply envelope is the same one the
        // delete call returns.
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.POST,
            path = "/v1/memory/store",
            headers = localVariableHeaders,
            query = localVariableQuery,
            requiresAuthentication = false,
        )

        // jsonRequest is needed here; request is only used in this class with EmptyContent.
        val response = jsonRequest(localVariableConfig, localVariableBody, localVariableAuthNames)

        return HttpResponse(
            response = response,
            provider = TypedBodyProvider(typeInfo<SuccessResponseMemoryOpResultGraphNode>())
        )
    }

    /**
     * Visualize Graph
     * Get graph data structure.
     * @param hours  (optional, default to 24)
     * @param layout  (optional, default to hierarchy)
     * @param width  (optional, default to 800)
     * @param height  (optional, default to 600)
     * @param scope  (optional)
     * @param type  (optional)
     * @param authorization  (optional)
     * @return JsonElement
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun visualizeGraphV1MemoryVisualizeGraphGet(hours: kotlin.Int? = 24, layout: kotlin.String? = "hierarchy", width: kotlin.Int? = 800, height: kotlin.Int? = 600, scope: kotlin.String? = null, type: kotlin.String? = null, authorization: kotlin.String? = null) : HttpResponse<JsonElement> {
        val localVariableAuthNames = listOf<String>()

        val localVariableBody = io.ktor.client.utils.EmptyContent
        // Six optional parameters, four with defaults, each mapped to a one-element list only when
        // non-null. Called with no arguments the map holds hours=[24], layout=[hierarchy],
        // width=[800] and height=[600]. scope and type appear only when a caller supplies them.
        val localVariableQuery = mutableMapOf<kotlin.String, List<kotlin.String>>()
            .apply {
                if (hours != null) {
                    this["hours"] = listOf(hours.toString())
                }
                if (layout != null) {
                    this["layout"] = listOf(layout.toString())
                }
                if (width != null) {
                    this["width"] = listOf(width.toString())
                }
                if (height != null) {
                    this["height"] = listOf(height.toString())
                }
                if (scope != null) {
                    this["scope"] = listOf(scope.toString())
                }
                if (type != null) {
                    this["type"] = listOf(type.toString())
                }
            }
        // Same optional header rule as the other methods.
        val localVariableHeaders = mutableMapOf<kotlin.String, String>()
            if (authorization != null) {
                localVariableHeaders["authorization"] = authorization.toString()
            }

        // A fixed path again, so all options for the graph reach the server as query parameters.
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.GET,
            path = "/v1/memory/visualize/graph",
            headers = localVariableHeaders,
            query = localVariableQuery,
            requiresAuthentication = false,
        )

        val response = request(localVariableConfig, localVariableBody, localVariableAuthNames)

        // Unlike every other method here, the body is typed as a raw JsonElement. Callers must
        // walk the returned structure themselves instead of getting a model class.
        return HttpResponse(
            response = response,
            provider = TypedBodyProvider<JsonElement>(typeInfo<JsonElement>())
        )
    }

}
