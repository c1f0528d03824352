/*
 * Wraps the server's authentication routes as suspend functions, each mapping one HTTP route onto
 * the request machinery inherited from ApiClient. Every method takes the same path: it builds an
 * auth-name list, a query map and a header map, packs them with the HTTP method and path into a
 * RequestConfig, and sends that. Calls that post a model go through jsonRequest, and the rest go
 * through request with EmptyContent. The raw response is then wrapped in HttpResponse together
 * with type info for the expected body. The class adds no fields of its own and nothing in it
 * forces an order of calls, and credentials come only from what the caller passes in.
 */
package ai.cynobex.api.apis

import ai.cynobex.api.infrastructure.ApiClient
import ai.cynobex.api.infrastructure.HttpResponse
import ai.cynobex.api.infrastructure.RequestConfig
import ai.cynobex.api.infrastructure.RequestMethod
import ai.cynobex.api.infrastructure.TypedBodyProvider
import ai.cynobex.api.models.APIKeyCreateRequest
import ai.cynobex.api.models.APIKeyListResponse
import ai.cynobex.api.models.APIKeyResponse
import ai.cynobex.api.models.ConfigureOAuthProviderRequest
import ai.cynobex.api.models.ConfigureOAuthProviderResponse
import ai.cynobex.api.models.LoginRequest
import ai.cynobex.api.models.LoginResponse
import ai.cynobex.api.models.NativeTokenRequest
import ai.cynobex.api.models.NativeTokenResponse
import ai.cynobex.api.models.OAuthProvidersResponse
import ai.cynobex.api.models.TokenRefreshRequest
import ai.cynobex.api.models.UserInfo

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.utils.EmptyContent
import io.ktor.util.reflect.typeInfo

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * Open class whose endpoint methods are all open as well, so a subclass can replace single calls
 * and inherit the rest; all transport settings come from whichever ApiClient constructor below is
 * used.
 */
open class AuthenticationApi : ApiClient {

    /**
     * Builds the client from parts: a null engine and a null config are handed to ApiClient
     * unchanged, and the serializer falls back to ApiClient.JSON_DEFAULT. The baseUrl default only
     * suits a server on the local machine, so any other deployment must pass its own base address.
     */
    constructor(
        baseUrl: String = "http://localhost",
        httpClientEngine: HttpClientEngine? = null,
        httpClientConfig: ((HttpClientConfig<*>) -> Unit)? = null,
        jsonSerializer: Json = ApiClient.JSON_DEFAULT
    ) : super(baseUrl, httpClientEngine, httpClientConfig, jsonSerializer)

    /**
     * Reuses an HttpClient the caller already built, passing it through as given; this overload
     * takes no engine, config or serializer, so any such setup must already be on that client.
     */
    constructor(baseUrl: String, httpClient: HttpClient) : super(baseUrl, httpClient)

    /**
     * Configure OAuth authentication for a provider.
     *
     * @param configureOAuthProviderRequest 
     * @param authorization Bearer token
     * @return ConfigureOAuthProviderResponse
     */
    open suspend fun configureOauthProviderV1AuthOauthProvidersPost(configureOAuthProviderRequest: ConfigureOAuthProviderRequest, authorization: kotlin.String? = null) : HttpResponse<ConfigureOAuthProviderResponse> {
        // The empty auth-name list, together with requiresAuthentication = false below, means the
        // client attaches no credential of its own here; the optional authorization header is the
        // only credential sent. Every method in this class follows the same pattern.
        val localVariableAuthNames = listOf<String>()
        val localVariableBody = configureOAuthProviderRequest
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf<String, List<String>>()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        // The header is added only when authorization is non-null, and the string goes out exactly
        // as given, so a scheme prefix such as Bearer must already be part of the value; passing
        // null sends no authorization header at all.
        authorization?.apply { localVariableHeaders["authorization"] = authorization.toString() }
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.POST,
            path = "/v1/auth/oauth/providers",
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false,
        )

        // jsonRequest is used because a model object is the body here; the GET, DELETE and logout
        // calls use request with EmptyContent instead.
        val localVarResponse = jsonRequest(localVariableConfig, localVariableBody, localVariableAuthNames)

        // The response is returned without being read; the TypedBodyProvider carries the
        // ConfigureOAuthProviderResponse type info that the wrapper uses to read the body as that
        // model.
        return HttpResponse(localVarResponse, TypedBodyProvider<ConfigureOAuthProviderResponse>(typeInfo<ConfigureOAuthProviderResponse>()))
    }

    /**
     * Create a new API key for authentication.
     *
     * @param apIKeyCreateRequest 
     * @param authorization Bearer token
     * @return APIKeyResponse
     */
    open suspend fun createApiKeyV1AuthApiKeysPost(apIKeyCreateRequest: APIKeyCreateRequest, authorization: kotlin.String? = null) : HttpResponse<APIKeyResponse> {
        // Same header-only credential flow as the provider call above; the APIKeyCreateRequest is
        // serialized as the JSON body of the POST.
        val localVariableAuthNames = listOf<String>()
        val localVariableBody = apIKeyCreateRequest
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf<String, List<String>>()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        authorization?.apply { localVariableHeaders["authorization"] = authorization.toString() }
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.POST,
            path = "/v1/auth/api-keys",
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false,
        )

        val localVarResponse = jsonRequest(localVariableConfig, localVariableBody, localVariableAuthNames)

        return HttpResponse(localVarResponse, TypedBodyProvider<APIKeyResponse>(typeInfo<APIKeyResponse>()))
    }

    /**
     * Delete an API key.
     *
     * @param keyId The API key ID to delete
     * @param authorization Bearer token
     * @return kotlin.Unit
     */
    open suspend fun deleteApiKeyV1AuthApiKeysKeyIdDelete(keyId: kotlin.String, authorization: kotlin.String? = null) : HttpResponse<Unit> {
        val localVariableAuthNames = listOf<String>()
        // A DELETE carries no body, so EmptyContent is sent and the plain request path is taken
        // instead of jsonRequest.
        val localVariableBody = EmptyContent
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf<String, List<String>>()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        authorization?.apply { localVariableHeaders["authorization"] = authorization.toString() }
        // The {key_id} placeholder is swapped for keyId by plain text replacement before the
        // config is built; for a keyId of abc the path becomes /v1/auth/api-keys/abc.
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.DELETE,
            path = "/v1/auth/api-keys/{key_id}".replace("{"+"key_id"+"}", "$keyId"),
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false,
        )

        val localVarResponse = request(localVariableConfig, localVariableBody, localVariableAuthNames)

        // Unit as the body type means no model is expected back from the delete; only the response
        // itself carries the outcome.
        return HttpResponse(localVarResponse, TypedBodyProvider<kotlin.Unit>(typeInfo<kotlin.Unit>()))
    }

    /**
     * Get current user information.
     *
     * @param authorization Bearer token
     * @return UserInfo
     */
    open suspend fun getCurrentUserV1AuthMeGet(authorization: kotlin.String? = null) : HttpResponse<UserInfo> {
        // The current user can only be identified from the authorization header passed in; with
        // the default null, this request carries nothing that identifies the caller.
        val localVariableAuthNames = listOf<String>()
        val localVariableBody = EmptyContent
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf<String, List<String>>()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        authorization?.apply { localVariableHeaders["authorization"] = authorization.toString() }
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.GET,
            path = "/v1/auth/me",
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false,
        )

        val localVarResponse = request(localVariableConfig, localVariableBody, localVariableAuthNames)

        return HttpResponse(localVarResponse, TypedBodyProvider<UserInfo>(typeInfo<UserInfo>()))
    }

    /**
     * List all API keys.
     *
     * @param authorization Bearer token
     * @return APIKeyListResponse
     */
    open suspend fun listApiKeysV1AuthApiKeysGet(authorization: kotlin.String? = null) : HttpResponse<APIKeyListResponse> {
        // A GET with an empty query map, so this method offers no way to page or filter the listed
        // keys.
        val localVariableAuthNames = listOf<String>()
        val localVariableBody = EmptyContent
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf<String, List<String>>()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        authorization?.apply { localVariableHeaders["authorization"] = authorization.toString() }
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.GET,
            path = "/v1/auth/api-keys",
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false,
        )

        val localVarResponse = request(localVariableConfig, localVariableBody, localVariableAuthNames)

        return HttpResponse(localVarResponse, TypedBodyProvider<APIKeyListResponse>(typeInfo<APIKeyListResponse>()))
    }

    /**
     * List configured OAuth providers.
     *
     * @param authorization Bearer token
     * @return OAuthProvidersResponse
     */
    open suspend fun listOauthProvidersV1AuthOauthProvidersGet(authorization: kotlin.String? = null) : HttpResponse<OAuthProvidersResponse> {
        // Shares its path with the POST that configures a provider; only the HTTP method tells the
        // two calls apart.
        val localVariableAuthNames = listOf<String>()
        val localVariableBody = EmptyContent
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf<String, List<String>>()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        authorization?.apply { localVariableHeaders["authorization"] = authorization.toString() }
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.GET,
            path = "/v1/auth/oauth/providers",
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false,
        )

        val localVarResponse = request(localVariableConfig, localVariableBody, localVariableAuthNames)

        return HttpResponse(localVarResponse, TypedBodyProvider<OAuthProvidersResponse>(typeInfo<OAuthProvidersResponse>()))
    }

    /**
     * Login with username/password.
     *
     * @param loginRequest 
     * @return LoginResponse
     */
    open suspend fun loginV1AuthLoginPost(loginRequest: LoginRequest) : HttpResponse<LoginResponse> {
        // Login takes no authorization argument, so the header map stays empty; the credentials
        // travel only inside the serialized LoginRequest body.
        val localVariableAuthNames = listOf<String>()
        val localVariableBody = loginRequest
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf<String, List<String>>()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.POST,
            path = "/v1/auth/login",
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false,
        )

        val localVarResponse = jsonRequest(localVariableConfig, localVariableBody, localVariableAuthNames)

        return HttpResponse(localVarResponse, TypedBodyProvider<LoginResponse>(typeInfo<LoginResponse>()))
    }

    /**
     * Logout and clear auth.
     *
     * @param authorization Bearer token
     * @return kotlin.Unit
     */
    open suspend fun logoutV1AuthLogoutPost(authorization: kotlin.String? = null) : HttpResponse<Unit> {
        // A POST with no body: EmptyContent goes through request rather than jsonRequest, so only
        // the path and the optional header reach the server.
        val localVariableAuthNames = listOf<String>()
        val localVariableBody = EmptyContent
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf<String, List<String>>()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        authorization?.apply { localVariableHeaders["authorization"] = authorization.toString() }
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.POST,
            path = "/v1/auth/logout",
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false,
        )

        val localVarResponse = request(localVariableConfig, localVariableBody, localVariableAuthNames)

        return HttpResponse(localVarResponse, TypedBodyProvider<kotlin.Unit>(typeInfo<kotlin.Unit>()))
    }

    /**
     * Exchange native Google Sign-In tokens for a CYNOBEX JWT.
     *
     * @param nativeTokenRequest 
     * @return NativeTokenResponse
     */
    open suspend fun nativeGoogleTokenExchangeV1AuthNativeGooglePost(nativeTokenRequest: NativeTokenRequest) : HttpResponse<NativeTokenResponse> {
        // Like login, this call has no authorization parameter; the tokens to exchange travel only
        // in the NativeTokenRequest body.
        val localVariableAuthNames = listOf<String>()
        val localVariableBody = nativeTokenRequest
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf<String, List<String>>()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.POST,
            path = "/v1/auth/native/google",
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false,
        )

        val localVarResponse = jsonRequest(localVariableConfig, localVariableBody, localVariableAuthNames)

        return HttpResponse(localVarResponse, TypedBodyProvider<NativeTokenResponse>(typeInfo<NativeTokenResponse>()))
    }

    /**
     * Generic OAuth callback handler.
     *
     * @param provider OAuth provider
     * @param code Authorization code from OAuth provider
     * @param state
     * @param marketingOptIn User opted in to marketing communications
     * @return JsonElement
     */
    open suspend fun oauthCallbackV1AuthOauthProviderCallbackGet(provider: kotlin.String, code: kotlin.String, state: kotlin.String, marketingOptIn: kotlin.Boolean? = false) : HttpResponse<JsonElement> {
        // Both code and state are required arguments and travel in the query string, while
        // provider selects the path; no header is sent on this route.
        val localVariableAuthNames = listOf<String>()
        val localVariableBody = EmptyContent
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf<String, List<String>>()
            .apply {
                // code and state are declared non-nullable, so both entries are added on every
                // call; each value is wrapped in a one-element list because the query map holds a
                // list of values per key.
                if (code != null) {
                    put("code", listOf(code.toString()))
                }
                if (state != null) {
                    put("state", listOf(state.toString()))
                }
                // marketingOptIn defaults to false, so marketing_opt_in=false is sent unless the
                // caller passes null explicitly. For example, provider x, code c, state s and the
                // default flag give the path /v1/auth/oauth/x/callback with query code=[c],
                // state=[s], marketing_opt_in=[false].
                if (marketingOptIn != null) {
                    put("marketing_opt_in", listOf(marketingOptIn.toString()))
                }
            }

        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        // The provider name is inserted into the path as given, by text replacement of the
        // {provider} placeholder.
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.GET,
            path = "/v1/auth/oauth/{provider}/callback".replace("{"+"provider"+"}", "$provider"),
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false,
        )

        val localVarResponse = request(localVariableConfig, localVariableBody, localVariableAuthNames)

        // The body is decoded as a JsonElement because this route declares no fixed response
        // model. Callers must inspect the decoded value themselves.
        return HttpResponse(localVarResponse, TypedBodyProvider<JsonElement>(typeInfo<JsonElement>()))
    }

    /**
     * Login via OAuth provider.
     *
     * @param provider OAuth provider
     * @param redirectUri Callback URI for OAuth provider to redirect to
     * @return JsonElement
     */
    open suspend fun oauthLoginV1AuthOauthProviderLoginGet(provider: kotlin.String, redirectUri: kotlin.String? = null) : HttpResponse<JsonElement> {
        // The login route takes only the provider and an optional redirect target; no header or
        // body is sent.
        val localVariableAuthNames = listOf<String>()
        val localVariableBody = EmptyContent
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf<String, List<String>>()
            .apply {
                // redirect_uri is added only when a value is passed; with the default null the
                // query map stays empty.
                if (redirectUri != null) {
                    put("redirect_uri", listOf(redirectUri.toString()))
                }
            }

        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        // Same provider substitution as the callback; for provider x the path becomes
        // /v1/auth/oauth/x/login.
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.GET,
            path = "/v1/auth/oauth/{provider}/login".replace("{"+"provider"+"}", "$provider"),
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false,
        )

        val localVarResponse = request(localVariableConfig, localVariableBody, localVariableAuthNames)

        return HttpResponse(localVarResponse, TypedBodyProvider<JsonElement>(typeInfo<JsonElement>()))
    }

    /**
     * Exchange refresh token for new access token.
     *
     * @param tokenRefreshRequest 
     * @param authorization Bearer token
     * @return LoginResponse
     */
    open suspend fun refreshTokenV1AuthRefreshPost(tokenRefreshRequest: TokenRefreshRequest, authorization: kotlin.String? = null) : HttpResponse<LoginResponse> {
        // Sends the refresh token in the JSON body and, when given, the authorization header as
        // well; both go out in the same request.
        val localVariableAuthNames = listOf<String>()
        val localVariableBody = tokenRefreshRequest
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf<String, List<String>>()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        authorization?.apply { localVariableHeaders["authorization"] = authorization.toString() }
        val localVariableConfig = RequestConfig<kotlin.Any?>(
            method = RequestMethod.POST,
            path = "/v1/auth/refresh",
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false,
        )

        val localVarResponse = jsonRequest(localVariableConfig, localVariableBody, localVariableAuthNames)

        // Reuses LoginResponse as the body type, so a refreshed session is read with the same
        // model as one obtained from the login call.
        return HttpResponse(localVarResponse, TypedBodyProvider<LoginResponse>(typeInfo<LoginResponse>()))
    }

}
