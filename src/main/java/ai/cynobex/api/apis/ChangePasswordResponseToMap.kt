/*
 * Unwraps a password-change response by returning its value, a map of string keys to string
 * values.
 */
package ai.cynobex.api.apis

internal object ChangePasswordResponseToMap : (UsersApi.ChangePasswordV1UsersUserIdPasswordPutResponse) -> Map<String, String> {
    override fun invoke(response: UsersApi.ChangePasswordV1UsersUserIdPasswordPutResponse): Map<String, String> {
        return response.value
    }
}
