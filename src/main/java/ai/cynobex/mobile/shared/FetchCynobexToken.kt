/*
 * Logs in with the given credentials and returns the access token from the response, or null if
 * the response lacks one.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.api.CYNOBEXApiClient

internal suspend fun fetchCynobexToken(
  apiClient: CYNOBEXApiClient,
  username: String,
  password: String,
): String? {
  val authResponse = apiClient.login(username, password)
  return authResponse.access_token
}
