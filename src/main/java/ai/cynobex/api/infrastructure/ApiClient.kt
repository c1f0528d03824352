package ai.cynobex.api.infrastructure

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * Base of the Api classes: sends one [RequestConfig] to [baseUrl] with its own HttpClient.
 */
open class ApiClient {

    private val baseUrl: String
    private val client: HttpClient

    /**
     * Bearer tokens by auth scheme name, the names the Api methods list in authNames.
     */
    private val bearerTokens = mutableMapOf<String, String>()

    /**
     * Builds the client from [httpClientEngine] (Ktor's default engine when null), with JSON
     * content negotiation through [jsonSerializer]; [httpClientConfig] runs after that.
     */
    constructor(
        baseUrl: String = "http://localhost",
        httpClientEngine: HttpClientEngine? = null,
        httpClientConfig: ((HttpClientConfig<*>) -> Unit)? = null,
        jsonSerializer: Json = JSON_DEFAULT,
    ) {
        this.baseUrl = baseUrl
        val config: HttpClientConfig<*>.() -> Unit = {
            install(ContentNegotiation) { json(jsonSerializer) }
            httpClientConfig?.invoke(this)
        }
        client = if (httpClientEngine == null) HttpClient(config) else HttpClient(httpClientEngine, config)
    }

    /**
     * Uses [httpClient] as it is; it needs JSON content negotiation for typed bodies.
     */
    constructor(baseUrl: String, httpClient: HttpClient) {
        this.baseUrl = baseUrl
        this.client = httpClient
    }

    companion object {
        val JSON_DEFAULT: Json = Json {
            ignoreUnknownKeys = true
            encodeDefaults = false
            explicitNulls = true
        }
    }

    /**
     * Sets the token sent as "Authorization: Bearer <token>" by the calls that name the
     * HTTPBearer scheme.
     */
    fun setBearerToken(token: String) {
        bearerTokens["HTTPBearer"] = token
    }

    /**
     * Sends a request whose body is a model object, encoded as JSON.
     */
    protected suspend fun <T> jsonRequest(
        requestConfig: RequestConfig<T>,
        body: Any? = null,
        authNames: List<String>
    ): io.ktor.client.statement.HttpResponse = request(requestConfig, body, authNames)

    /**
     * Sends [requestConfig]: path appended to the base URL as written (trailing slash kept), each
     * query value as its own parameter, headers as given. POST, PUT and PATCH carry [body] as
     * application/json; EmptyContent goes out as an empty body.
     */
    protected suspend fun <T> request(
        requestConfig: RequestConfig<T>,
        body: Any? = null,
        authNames: List<String>
    ): io.ktor.client.statement.HttpResponse {
        return client.request {
            url(baseUrl.trimEnd('/') + requestConfig.path)
            requestConfig.query.forEach { (key, values) -> values.forEach { parameter(key, it) } }
            requestConfig.headers.forEach { (key, value) -> header(key, value) }
            if (requestConfig.requiresAuthentication) {
                authNames.firstNotNullOfOrNull { bearerTokens[it] }?.let { header("Authorization", "Bearer $it") }
            }
            method = HttpMethod.parse(requestConfig.method.name)
            if (requestConfig.method in listOf(RequestMethod.POST, RequestMethod.PUT, RequestMethod.PATCH)) {
                contentType(ContentType.Application.Json)
                setBody(body)
            }
        }
    }
}
