package ai.cynobex.api.infrastructure

import io.ktor.http.isSuccess
import io.ktor.util.reflect.TypeInfo

/**
 * A raw response paired with the way its body is decoded. The body is read only when [body] is
 * called.
 */
open class HttpResponse<T : Any>(val response: io.ktor.client.statement.HttpResponse, val provider: BodyProvider<T>) {
    val status: Int = response.status.value
    val success: Boolean = response.status.isSuccess()

    suspend fun body(): T = provider.body(response)
}

interface BodyProvider<T : Any> {
    suspend fun body(response: io.ktor.client.statement.HttpResponse): T
}

/**
 * Decodes the body as [type] through the client's content negotiation.
 */
class TypedBodyProvider<T : Any>(private val type: TypeInfo) : BodyProvider<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun body(response: io.ktor.client.statement.HttpResponse): T =
        response.call.body(type) as T
}

/**
 * Decodes the body with [provider] and hands back what [block] makes of it.
 */
class MappedBodyProvider<S : Any, T : Any>(
    private val provider: BodyProvider<S>,
    private val block: S.() -> T
) : BodyProvider<T> {
    override suspend fun body(response: io.ktor.client.statement.HttpResponse): T =
        block(provider.body(response))
}

/**
 * The same response with its decoded body passed through [block], for example `map { value }` to
 * unwrap a list wrapper.
 */
fun <T : Any, V : Any> HttpResponse<T>.map(block: T.() -> V): HttpResponse<V> =
    HttpResponse(response, MappedBodyProvider(provider, block))
