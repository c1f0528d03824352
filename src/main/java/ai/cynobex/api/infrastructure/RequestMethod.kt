package ai.cynobex.api.infrastructure

/**
 * HTTP methods an Api call can use. The name of each constant is the HTTP method name.
 */
enum class RequestMethod {
    GET, DELETE, HEAD, OPTIONS, PATCH, POST, PUT
}
