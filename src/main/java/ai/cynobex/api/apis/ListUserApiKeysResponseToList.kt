/*
 * Unwraps an API-key listing response by returning its value, the list of APIKeyInfo entries.
 */
package ai.cynobex.api.apis

import ai.cynobex.api.models.APIKeyInfo

internal object ListUserApiKeysResponseToList : (UsersApi.ListUserApiKeysV1UsersUserIdApiKeysGetResponse) -> List<APIKeyInfo> {
    override fun invoke(response: UsersApi.ListUserApiKeysV1UsersUserIdApiKeysGetResponse): List<APIKeyInfo> {
        return response.value
    }
}
