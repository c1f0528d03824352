package ai.cynobex.api.infrastructure

/**
 * One request as an Api method describes it: method and path (appended to the client's base URL
 * as written), headers copied verbatim, and query values, each sent once per list element.
 */
data class RequestConfig<T>(
    val method: RequestMethod,
    val path: String,
    val headers: MutableMap<String, String> = mutableMapOf(),
    val query: MutableMap<String, List<String>> = mutableMapOf(),
    val requiresAuthentication: Boolean,
    val body: T? = null
)
