/*
 * Holds a query's type, its results, a total and its run time in milliseconds.
 */
package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps the snake-case JSON keys onto the camel-case properties.
 */
@Serializable
data class QueryResponse(
    @SerialName("query_type")
    val queryType: String,
    val results: List<QueryResult>,
    val total: Int,
    @SerialName("execution_time_ms")
    val executionTimeMs: Double
)
