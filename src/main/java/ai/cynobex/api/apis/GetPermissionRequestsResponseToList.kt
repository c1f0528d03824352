/*
 * Unwraps a permission-requests response into its list of PermissionRequestUser entries by
 * returning the response's value as is.
 */
package ai.cynobex.api.apis

import ai.cynobex.api.models.PermissionRequestUser

/**
 * Implements the function type directly, so this single object can be passed wherever a mapper is
 * expected.
 */
internal object GetPermissionRequestsResponseToList : (UsersApi.GetPermissionRequestsV1UsersPermissionRequestsGetResponse) -> List<PermissionRequestUser> {
    override fun invoke(response: UsersApi.GetPermissionRequestsV1UsersPermissionRequestsGetResponse): List<PermissionRequestUser> {
        return response.value
    }
}
