/*
 * Walks the authentication round trip against a TestStub: a login gives a bearer that reads the
 * current user, a wrong password gets 401, and after logout the same bearer is refused with 401,
 * so logout revokes the token on the stub. The stub is closed by use when the test ends.
 */
package ai.cynobex

import ai.cynobex.api.apis.AuthenticationApi
import ai.cynobex.api.models.LoginRequest
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class RestClientTest {
    @Test
    fun `log in, read the current user, refuse a wrong password, log out`() = TestStub().use { stub ->
        runBlocking {
            val api = AuthenticationApi(stub.url)
            val login = api.loginV1AuthLoginPost(LoginRequest("admin", "secret"))
            assertTrue(login.success)
            val bearer = "Bearer " + login.body().accessToken

            val me = api.getCurrentUserV1AuthMeGet(bearer)
            assertEquals("admin", me.body().username)

            val wrong = api.loginV1AuthLoginPost(LoginRequest("admin", "nope"))
            assertFalse(wrong.success)
            assertEquals(401, wrong.status)

            assertTrue(api.logoutV1AuthLogoutPost(bearer).success)
            assertEquals(401, api.getCurrentUserV1AuthMeGet(bearer).status)
        }
    }
}
