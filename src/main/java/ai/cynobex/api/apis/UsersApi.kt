/*
 * Wraps the user-management HTTP endpoints as suspend functions on top of ApiClient. Every method
 * builds its request the same way: an optional authorization header, a query map, and a path with
 * placeholders filled from its arguments. These go into a RequestConfig, which is passed with a
 * body to request (for EmptyContent) or jsonRequest (for a typed request object). The raw result
 * is wrapped in HttpResponse together with a TypedBodyProvider that names the type to decode.
 * Endpoints that return a bare JSON map or array decode through small internal wrapper classes
 * whose serializers delegate to MapSerializer or ListSerializer; map { value } then gives the
 * caller the plain collection.
 */
package ai.cynobex.api.apis

import ai.cynobex.api.infrastructure.ApiClient
import ai.cynobex.api.infrastructure.HttpResponse
import ai.cynobex.api.infrastructure.RequestConfig
import ai.cynobex.api.infrastructure.RequestMethod
import ai.cynobex.api.infrastructure.TypedBodyProvider
import ai.cynobex.api.infrastructure.map
import ai.cynobex.api.models.APIKeyInfo
import ai.cynobex.api.models.APIRole
import ai.cynobex.api.models.ChangePasswordRequest
import ai.cynobex.api.models.CreateUserRequest
import ai.cynobex.api.models.DeactivateUserResponse
import ai.cynobex.api.models.LinkOAuthAccountRequest
import ai.cynobex.api.models.MintWARequest
import ai.cynobex.api.models.PaginatedResponseUserSummary
import ai.cynobex.api.models.PermissionRequestResponse
import ai.cynobex.api.models.PermissionRequestUser
import ai.cynobex.api.models.UpdatePermissionsRequest
import ai.cynobex.api.models.UpdateUserRequest
import ai.cynobex.api.models.UpdateUserSettingsRequest
import ai.cynobex.api.models.UserDetail
import ai.cynobex.api.models.UserSettingsResponse
import ai.cynobex.api.models.WAKeyCheckResponse
import ai.cynobex.api.models.WARole

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.utils.EmptyContent
import io.ktor.util.reflect.typeInfo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json

/**
 * Open, so it can be subclassed. Both constructors hand transport, base URL and serialization
 * setup straight to the ApiClient superclass; the class adds no fields of its own, and every
 * method builds fresh maps per call.
 */
open class UsersApi : ApiClient {

    constructor(
        baseUrl: String = "http://localhost",
        httpClientEngine: HttpClientEngine? = null,
        httpClientConfig: ((HttpClientConfig<*>) -> Unit)? = null,
        jsonSerializer: Json = ApiClient.JSON_DEFAULT,
    ) : super(baseUrl, httpClientEngine, httpClientConfig, jsonSerializer)

    /**
     * Reuses an existing HttpClient, so engine and plugin setup are whatever that client already
     * carries. No JSON serializer argument is passed from this constructor.
     */
    constructor(baseUrl: String, httpClient: HttpClient) : super(baseUrl, httpClient)

    /**
     * PUT /v1/users/{user_id}/password
     * Change user's password
     *
     * @param userId
     * @param changePasswordRequest
     * @param authorization Authentication token (optional)
     * @return kotlin.collections.Map<kotlin.String, kotlin.String>
     */
    suspend fun changePasswordV1UsersUserIdPasswordPut(
        userId: String,
        changePasswordRequest: ChangePasswordRequest,
        authorization: String? = null,
    ): HttpResponse<Map<String, String>> {
        // No auth scheme names are passed, and requiresAuthentication is false below. The only
        // credential this call carries is therefore the authorization argument, if the caller
        // gives one.
        val localVariableAuthNames = listOf<String>()
        // The request object itself is the body; this method hands it to jsonRequest as is,
        // without checking any of its fields.
        val localVariableBody = changePasswordRequest
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        // The header is added only for a non-null token, under the lowercase key authorization. A
        // null argument leaves the header out of the map entirely.
        if (authorization != null) {
            localVariableHeaders["authorization"] = authorization.toString()
        }
        // String.replace fills the placeholder with userId as given; for example, userId 42 gives
        // /v1/users/42/password. The query map stays empty for this endpoint.
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.PUT,
            path = "/v1/users/{user_id}/password".replace("{" + "user_id" + "}", "$userId"),
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false
        )

        // jsonRequest is used because this call has a typed body. The response is decoded into the
        // wrapper, and map { value } unwraps it, so callers get a plain Map<String,
        // String>.
        return HttpResponse(
            jsonRequest(
                localVariableConfig,
                localVariableBody,
                localVariableAuthNames
            ),
            TypedBodyProvider<ChangePasswordV1UsersUserIdPasswordPutResponse>(typeInfo<ChangePasswordV1UsersUserIdPasswordPutResponse>())
        ).map { value }
    }

    /**
     * Internal wrapper that gives the Map<String, String> response one concrete serializable type
     * for TypedBodyProvider. Because its companion is the serializer, the JSON read is the bare
     * object itself, not an object with a value field.
     */
    @Serializable(ChangePasswordV1UsersUserIdPasswordPutResponse.Companion::class)
    internal class ChangePasswordV1UsersUserIdPasswordPutResponse(val value: Map<String, String>) {
        companion object : KSerializer<ChangePasswordV1UsersUserIdPasswordPutResponse> {
            /**
             * Keys and values both go through String.serializer, so every entry of the response
             * object is read as a pair of strings.
             */
            private val serializer: KSerializer<Map<String, String>> = MapSerializer(String.serializer(), String.serializer())
            /**
             * Reusing the map serializer's descriptor makes the wrapper look exactly like a plain
             * string map to Json.
             */
            override val descriptor: SerialDescriptor = serializer.descriptor
            /**
             * Writes only the inner map, mirroring deserialize, so a round trip yields the same
             * JSON object.
             */
            override fun serialize(encoder: Encoder, value: ChangePasswordV1UsersUserIdPasswordPutResponse) = serializer.serialize(encoder, value.value)
            /**
             * Decodes the map first and then wraps it; the map { value } step in the caller takes
             * it back out.
             */
            override fun deserialize(decoder: Decoder) = ChangePasswordV1UsersUserIdPasswordPutResponse(serializer.deserialize(decoder))
        }
    }

    /**
     * GET /v1/users/wa/key-check
     * Check Key Exists
     *
     * @param path
     * @param authorization Authentication token (optional)
     * @return WAKeyCheckResponse
     */
    suspend fun checkWaKeyExistsV1UsersWaKeyCheckGet(
        path: String,
        authorization: String? = null,
    ): HttpResponse<WAKeyCheckResponse> {
        val localVariableAuthNames = listOf<String>()
        // A GET here carries no payload, so EmptyContent is sent through request rather than
        // jsonRequest.
        val localVariableBody = EmptyContent
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        // path is a non-null String, so this branch always runs and the query always holds exactly
        // one path entry. For example, path abc yields path=[abc].
        path?.apply { localVariableQuery["path"] = listOf("$path") }
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        if (authorization != null) {
            localVariableHeaders["authorization"] = authorization.toString()
        }
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.GET,
            path = "/v1/users/wa/key-check",
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false
        )

        // WAKeyCheckResponse is a model class with its own serializer, so TypedBodyProvider
        // decodes it directly, with no wrapper or map step.
        return HttpResponse(
            request(
                localVariableConfig,
                localVariableBody,
                localVariableAuthNames
            ),
            TypedBodyProvider(typeInfo<WAKeyCheckResponse>())
        )
    }

    /**
     * POST /v1/users
     * Create User
     *
     * @param createUserRequest
     * @param authorization Authentication token (optional)
     * @return UserDetail
     */
    suspend fun createUserV1UsersPost(
        createUserRequest: CreateUserRequest,
        authorization: String? = null,
    ): HttpResponse<UserDetail> {
        val localVariableAuthNames = listOf<String>()
        // The CreateUserRequest becomes the JSON body, which is why jsonRequest is used below
        // instead of request.
        val localVariableBody = createUserRequest
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        if (authorization != null) {
            localVariableHeaders["authorization"] = authorization.toString()
        }
        // POST to the collection path. It has no placeholders, so no replace step is needed.
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.POST,
            path = "/v1/users",
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false
        )

        // The reply is decoded as UserDetail, the same type returned by the get, update, link,
        // unlink, permission and mint calls in this class.
        return HttpResponse(
            jsonRequest(
                localVariableConfig,
                localVariableBody,
                localVariableAuthNames
            ),
            TypedBodyProvider(typeInfo<UserDetail>())
        )
    }

    /**
     * DELETE /v1/users/{user_id}
     * Deactivate User
     *
     * @param userId
     * @param authorization Authentication token (optional)
     * @return DeactivateUserResponse
     */
    suspend fun deactivateUserV1UsersUserIdDelete(
        userId: String,
        authorization: String? = null,
    ): HttpResponse<DeactivateUserResponse> {
        val localVariableAuthNames = listOf<String>()
        // DELETE is sent without a body; the user is addressed only through the path.
        val localVariableBody = EmptyContent
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        if (authorization != null) {
            localVariableHeaders["authorization"] = authorization.toString()
        }
        // For example, userId abc-1 gives /v1/users/abc-1. This is the same path used by the get
        // and update calls; only the method differs.
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.DELETE,
            path = "/v1/users/{user_id}".replace("{" + "user_id" + "}", "$userId"),
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false
        )

        // Decodes as DeactivateUserResponse rather than UserDetail, unlike the other calls on this
        // path.
        return HttpResponse(
            request(
                localVariableConfig,
                localVariableBody,
                localVariableAuthNames
            ),
            TypedBodyProvider(typeInfo<DeactivateUserResponse>())
        )
    }

    /**
     * GET /v1/users/me/settings
     * Get the current user's settings
     *
     * @param authorization Authentication token (optional)
     * @return UserSettingsResponse
     */
    suspend fun getMySettingsV1UsersMeSettingsGet(
        authorization: String? = null,
    ): HttpResponse<UserSettingsResponse> {
        val localVariableAuthNames = listOf<String>()
        // The path carries no user id and the body is empty, so nothing in this method selects a
        // user; only the headers sent with the request differ between callers.
        val localVariableBody = EmptyContent
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        if (authorization != null) {
            localVariableHeaders["authorization"] = authorization.toString()
        }
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.GET,
            path = "/v1/users/me/settings",
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false
        )

        // Returns the same UserSettingsResponse type as the PUT on this path, so reading and
        // updating share one model.
        return HttpResponse(
            request(
                localVariableConfig,
                localVariableBody,
                localVariableAuthNames
            ),
            TypedBodyProvider(typeInfo<UserSettingsResponse>())
        )
    }

    /**
     * GET /v1/users/permission-requests
     * List users with permission requests
     *
     * @param includeGranted Include permissions that have already been granted (optional, default to false)
     * @param authorization Authentication token (optional)
     * @return kotlin.collections.List<PermissionRequestUser>
     */
    suspend fun getPermissionRequestsV1UsersPermissionRequestsGet(
        includeGranted: Boolean? = false,
        authorization: String? = null,
    ): HttpResponse<kotlin.collections.List<PermissionRequestUser>> {
        val localVariableAuthNames = listOf<String>()
        val localVariableBody = EmptyContent
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        // includeGranted defaults to false, so a bare call sends include_granted=false. Passing
        // null explicitly omits the key, and true becomes the string true through interpolation.
        includeGranted?.apply { localVariableQuery["include_granted"] = listOf("$includeGranted") }
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        if (authorization != null) {
            localVariableHeaders["authorization"] = authorization.toString()
        }
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.GET,
            path = "/v1/users/permission-requests",
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false
        )

        // Decoding goes through the list wrapper, and map { value } returns the plain
        // List<PermissionRequestUser>. An empty JSON array yields an empty list.
        return HttpResponse(
            request(
                localVariableConfig,
                localVariableBody,
                localVariableAuthNames
            ),
            TypedBodyProvider<GetPermissionRequestsV1UsersPermissionRequestsGetResponse>(typeInfo<GetPermissionRequestsV1UsersPermissionRequestsGetResponse>())
        ).map { value }
    }

    /**
     * Wrapper for a top-level JSON array, because the body provider is given one concrete type.
     * Its companion serializer reads the array directly, with no enclosing object.
     */
    @Serializable(GetPermissionRequestsV1UsersPermissionRequestsGetResponse.Companion::class)
    internal class GetPermissionRequestsV1UsersPermissionRequestsGetResponse(val value: List<PermissionRequestUser>) {
        companion object : KSerializer<GetPermissionRequestsV1UsersPermissionRequestsGetResponse> {
            /**
             * Each element uses PermissionRequestUser.serializer(), so a single malformed element
             * makes decoding of the whole list fail.
             */
            private val serializer: KSerializer<List<PermissionRequestUser>> = ListSerializer(PermissionRequestUser.serializer())
            override val descriptor: SerialDescriptor = serializer.descriptor
            /**
             * Writes the inner list only, keeping the wire form a bare array in both directions.
             */
            override fun serialize(encoder: Encoder, value: GetPermissionRequestsV1UsersPermissionRequestsGetResponse) = serializer.serialize(encoder, value.value)
            /**
             * Builds the list first and then wraps it, ready for the caller's map { value } step.
             */
            override fun deserialize(decoder: Decoder) = GetPermissionRequestsV1UsersPermissionRequestsGetResponse(serializer.deserialize(decoder))
        }
    }

    /**
     * GET /v1/users/{user_id}
     * Get User
     *
     * @param userId
     * @param authorization Authentication token (optional)
     * @return UserDetail
     */
    suspend fun getUserV1UsersUserIdGet(
        userId: String,
        authorization: String? = null,
    ): HttpResponse<UserDetail> {
        val localVariableAuthNames = listOf<String>()
        // Plain lookup with no body or query; the user is chosen entirely by the path segment.
        val localVariableBody = EmptyContent
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        if (authorization != null) {
            localVariableHeaders["authorization"] = authorization.toString()
        }
        // For example, userId 42 gives /v1/users/42. This is the same path as deactivate and
        // update, and only the GET method sets this call apart.
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.GET,
            path = "/v1/users/{user_id}".replace("{" + "user_id" + "}", "$userId"),
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false
        )

        // Decoded straight into UserDetail, with no wrapper.
        return HttpResponse(
            request(
                localVariableConfig,
                localVariableBody,
                localVariableAuthNames
            ),
            TypedBodyProvider(typeInfo<UserDetail>())
        )
    }

    /**
     * POST /v1/users/{user_id}/oauth-links
     * Link Oauth Account
     *
     * @param userId
     * @param linkOAuthAccountRequest
     * @param authorization Authentication token (optional)
     * @return UserDetail
     */
    suspend fun linkOauthAccountV1UsersUserIdOauthLinksPost(
        userId: String,
        linkOAuthAccountRequest: LinkOAuthAccountRequest,
        authorization: String? = null,
    ): HttpResponse<UserDetail> {
        val localVariableAuthNames = listOf<String>()
        // The link data travels as JSON while userId stays in the path, so the same request model
        // can target any user id.
        val localVariableBody = linkOAuthAccountRequest
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        if (authorization != null) {
            localVariableHeaders["authorization"] = authorization.toString()
        }
        // For example, userId 7 gives /v1/users/7/oauth-links.
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.POST,
            path = "/v1/users/{user_id}/oauth-links".replace("{" + "user_id" + "}", "$userId"),
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false
        )

        // The reply is decoded as UserDetail rather than a link-specific type.
        return HttpResponse(
            jsonRequest(
                localVariableConfig,
                localVariableBody,
                localVariableAuthNames
            ),
            TypedBodyProvider(typeInfo<UserDetail>())
        )
    }

    /**
     * GET /v1/users/{user_id}/api-keys
     * List User Api Keys
     * @param userId 
     * @param authorization Authentication token (optional)
     * @return kotlin.collections.List<APIKeyInfo>
     */
    suspend fun listUserApiKeysV1UsersUserIdApiKeysGet(
        userId: String,
        authorization: String? = null,
    ): HttpResponse<kotlin.collections.List<APIKeyInfo>> {
        val localVariableAuthNames = listOf<String>()
        // No body and no query; the key list is chosen only by the userId in the path.
        val localVariableBody = EmptyContent
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        if (authorization != null) {
            localVariableHeaders["authorization"] = authorization.toString()
        }
        // For example, userId 7 gives /v1/users/7/api-keys.
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.GET,
            path = "/v1/users/{user_id}/api-keys".replace("{" + "user_id" + "}", "$userId"),
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false
        )

        // The list wrapper decodes the JSON array, and map { value } hands back List<APIKeyInfo>.
        return HttpResponse(
            request(
                localVariableConfig,
                localVariableBody,
                localVariableAuthNames
            ),
            TypedBodyProvider<ListUserApiKeysV1UsersUserIdApiKeysGetResponse>(typeInfo<ListUserApiKeysV1UsersUserIdApiKeysGetResponse>())
        ).map { value }
    }

    /**
     * Same array-wrapper pattern as the permission request list, applied to APIKeyInfo elements.
     */
    @Serializable(ListUserApiKeysV1UsersUserIdApiKeysGetResponse.Companion::class)
    internal class ListUserApiKeysV1UsersUserIdApiKeysGetResponse(val value: List<APIKeyInfo>) {
        companion object : KSerializer<ListUserApiKeysV1UsersUserIdApiKeysGetResponse> {
            /**
             * Elements go through APIKeyInfo.serializer(), so decoding fails as a whole if any
             * single element does not match.
             */
            private val serializer: KSerializer<List<APIKeyInfo>> = ListSerializer(APIKeyInfo.serializer())
            override val descriptor: SerialDescriptor = serializer.descriptor
            /**
             * Serializing writes just the inner list, so the wrapper never shows up in JSON.
             */
            override fun serialize(encoder: Encoder, value: ListUserApiKeysV1UsersUserIdApiKeysGetResponse) = serializer.serialize(encoder, value.value)
            /**
             * Returns the wrapped list for the caller to unwrap with map { value }.
             */
            override fun deserialize(decoder: Decoder) = ListUserApiKeysV1UsersUserIdApiKeysGetResponse(serializer.deserialize(decoder))
        }
    }

    /**
     * GET /v1/users
     * List Users
     *
     * @param page 
     * @param pageSize 
     * @param search 
     * @param authType 
     * @param apiRole 
     * @param waRole 
     * @param isActive 
     * @param authorization Authentication token (optional)
     * @return PaginatedResponseUserSummary
     */
    suspend fun listUsersV1UsersGet(
        page: Int? = 1,
        pageSize: Int? = 20,
        search: String? = null,
        authType: String? = null,
        apiRole: APIRole? = null,
        waRole: WARole? = null,
        isActive: Boolean? = null,
        authorization: String? = null,
    ): HttpResponse<PaginatedResponseUserSummary> {
        val localVariableAuthNames = listOf<String>()
        val localVariableBody = EmptyContent
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        // Defaults are page 1 and page size 20, so a bare call sends page=1 and page_size=20.
        // Passing null drops either key from the query.
        page?.apply { localVariableQuery["page"] = listOf("$page") }
        pageSize?.apply { localVariableQuery["page_size"] = listOf("$pageSize") }
        // search and authType are added only when non-null. An empty string still adds the key
        // with an empty value.
        search?.apply { localVariableQuery["search"] = listOf("$search") }
        authType?.apply { localVariableQuery["auth_type"] = listOf("$authType") }
        // The enum filters send their value property rather than the Kotlin constant name, so the
        // query text is whatever value each enum entry holds.
        apiRole?.apply { localVariableQuery["api_role"] = listOf("${apiRole.value}") }
        waRole?.apply { localVariableQuery["wa_role"] = listOf("${waRole.value}") }
        // isActive becomes the string true or false through interpolation; null means no is_active
        // key is sent at all.
        isActive?.apply { localVariableQuery["is_active"] = listOf("$isActive") }
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        if (authorization != null) {
            localVariableHeaders["authorization"] = authorization.toString()
        }
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.GET,
            path = "/v1/users",
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false
        )

        // The reply is decoded as one PaginatedResponseUserSummary object, so no wrapper or map
        // step is needed.
        return HttpResponse(
            request(
                localVariableConfig,
                localVariableBody,
                localVariableAuthNames
            ),
            TypedBodyProvider(typeInfo<PaginatedResponseUserSummary>())
        )
    }

    /**
     * POST /v1/users/{user_id}/mint-wa
     * Mint Wise Authority
     *
     * @param userId 
     * @param mintWARequest 
     * @param authorization Authentication token (optional)
     * @return UserDetail
     */
    suspend fun mintWiseAuthorityV1UsersUserIdMintWaPost(
        userId: String,
        mintWARequest: MintWARequest,
        authorization: String? = null,
    ): HttpResponse<UserDetail> {
        val localVariableAuthNames = listOf<String>()
        // The MintWARequest becomes the JSON body, while the target user comes from the path.
        val localVariableBody = mintWARequest
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        if (authorization != null) {
            localVariableHeaders["authorization"] = authorization.toString()
        }
        // For example, userId 7 gives /v1/users/7/mint-wa.
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.POST,
            path = "/v1/users/{user_id}/mint-wa".replace("{" + "user_id" + "}", "$userId"),
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false
        )

        // Returns the updated user as UserDetail.
        return HttpResponse(
            jsonRequest(
                localVariableConfig,
                localVariableBody,
                localVariableAuthNames
            ),
            TypedBodyProvider(typeInfo<UserDetail>())
        )
    }

    /**
     * POST /v1/users/request-permissions
     * Request permissions
     *
     * @param authorization Authentication token (optional)
     * @return PermissionRequestResponse
     */
    suspend fun requestPermissionsV1UsersRequestPermissionsPost(
        authorization: String? = null,
    ): HttpResponse<PermissionRequestResponse> {
        val localVariableAuthNames = listOf<String>()
        // Although this is a POST, no body is sent: EmptyContent goes through request, not
        // jsonRequest.
        val localVariableBody = EmptyContent
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        if (authorization != null) {
            localVariableHeaders["authorization"] = authorization.toString()
        }
        // The path is fixed and has no placeholders, so no user id is sent by this method.
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.POST,
            path = "/v1/users/request-permissions",
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false
        )

        // The reply is decoded directly as PermissionRequestResponse.
        return HttpResponse(
            request(
                localVariableConfig,
                localVariableBody,
                localVariableAuthNames
            ),
            TypedBodyProvider(typeInfo<PermissionRequestResponse>())
        )
    }

    /**
     * DELETE /v1/users/{user_id}/oauth-links/{provider}/{external_id}
     * Unlink Oauth Account
     *
     * @param userId 
     * @param provider 
     * @param externalId 
     * @param authorization Authentication token (optional)
     * @return UserDetail
     */
    suspend fun unlinkOauthAccountV1UsersUserIdOauthLinksProviderExternalIdDelete(
        userId: String,
        provider: String,
        externalId: String,
        authorization: String? = null,
    ): HttpResponse<UserDetail> {
        val localVariableAuthNames = listOf<String>()
        // DELETE with no body; all three identifiers needed to pick the link travel in the path.
        val localVariableBody = EmptyContent
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        if (authorization != null) {
            localVariableHeaders["authorization"] = authorization.toString()
        }
        // The three placeholders are filled in turn. For example, userId 7, provider github and
        // externalId 123 give /v1/users/7/oauth-links/github/123.
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.DELETE,
            path = "/v1/users/{user_id}/oauth-links/{provider}/{external_id}".replace("{" + "user_id" + "}", "$userId").replace("{" + "provider" + "}", "$provider").replace("{" + "external_id" + "}", "$externalId"),
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false
        )

        // Returns the user after the unlink, decoded as UserDetail.
        return HttpResponse(
            request(
                localVariableConfig,
                localVariableBody,
                localVariableAuthNames
            ),
            TypedBodyProvider(typeInfo<UserDetail>())
        )
    }

    /**
     * PUT /v1/users/me/settings
     * Update the current user's settings
     *
     * @param updateUserSettingsRequest 
     * @param authorization Authentication token (optional)
     * @return UserSettingsResponse
     */
    suspend fun updateMySettingsV1UsersMeSettingsPut(
        updateUserSettingsRequest: UpdateUserSettingsRequest,
        authorization: String? = null,
    ): HttpResponse<UserSettingsResponse> {
        val localVariableAuthNames = listOf<String>()
        // The settings request becomes the JSON body. The path has no user id, so the body is the
        // only input besides the headers.
        val localVariableBody = updateUserSettingsRequest
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        if (authorization != null) {
            localVariableHeaders["authorization"] = authorization.toString()
        }
        // PUT to the same fixed path the settings GET reads from.
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.PUT,
            path = "/v1/users/me/settings",
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false
        )

        // Returns the settings as UserSettingsResponse, the same model as the GET.
        return HttpResponse(
            jsonRequest(
                localVariableConfig,
                localVariableBody,
                localVariableAuthNames
            ),
            TypedBodyProvider(typeInfo<UserSettingsResponse>())
        )
    }

    /**
     * PUT /v1/users/{user_id}/permissions
     * Update user-specific permissions
     *
     * @param userId 
     * @param updatePermissionsRequest 
     * @param authorization Authentication token (optional)
     * @return UserDetail
     */
    suspend fun updateUserPermissionsV1UsersUserIdPermissionsPut(
        userId: String,
        updatePermissionsRequest: UpdatePermissionsRequest,
        authorization: String? = null,
    ): HttpResponse<UserDetail> {
        val localVariableAuthNames = listOf<String>()
        // The permissions request becomes the JSON body, while the user is picked by the path.
        val localVariableBody = updatePermissionsRequest
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        if (authorization != null) {
            localVariableHeaders["authorization"] = authorization.toString()
        }
        // For example, userId 7 gives /v1/users/7/permissions.
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.PUT,
            path = "/v1/users/{user_id}/permissions".replace("{" + "user_id" + "}", "$userId"),
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false
        )

        // Returns the user with the new permissions as UserDetail.
        return HttpResponse(
            jsonRequest(
                localVariableConfig,
                localVariableBody,
                localVariableAuthNames
            ),
            TypedBodyProvider(typeInfo<UserDetail>())
        )
    }

    /**
     * PUT /v1/users/{user_id}
     * Update User
     *
     * @param userId
     * @param updateUserRequest
     * @param authorization Authentication token (optional)
     * @return UserDetail
     */
    suspend fun updateUserV1UsersUserIdPut(
        userId: String,
        updateUserRequest: UpdateUserRequest,
        authorization: String? = null,
    ): HttpResponse<UserDetail> {
        val localVariableAuthNames = listOf<String>()
        // The update request becomes the JSON body sent with jsonRequest.
        val localVariableBody = updateUserRequest
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        if (authorization != null) {
            localVariableHeaders["authorization"] = authorization.toString()
        }
        // Same path as get and deactivate; the PUT method together with a body distinguishes this
        // call.
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.PUT,
            path = "/v1/users/{user_id}".replace("{" + "user_id" + "}", "$userId"),
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false
        )

        // Returns the updated user decoded as UserDetail, with no wrapper step.
        return HttpResponse(
            jsonRequest(
                localVariableConfig,
                localVariableBody,
                localVariableAuthNames
            ),
            TypedBodyProvider(typeInfo<UserDetail>())
        )
    }

}
