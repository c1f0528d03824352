package ai.cynobex.mobile.shared.platform

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.nio.file.Files
import java.nio.file.attribute.PosixFilePermissions

/** Keeps the CYNOBEX access token between runs. */
interface SecureStorage {
    suspend fun saveAccessToken(token: String): Result<Unit>

    suspend fun deleteAccessToken()
}

/**
 * The user's app folder: CYNOBEX_HOME when set, else `.cynobex` in the home folder.
 */
internal fun appFolder(): File =
    File(System.getenv("CYNOBEX_HOME") ?: File(System.getProperty("user.home"), ".cynobex").path)

/** The desktop storage keeps the token in `access_token` in [folder], readable by the owner only. */
fun createSecureStorage(folder: File = appFolder()): SecureStorage = FileSecureStorage(File(folder, "access_token"))

private class FileSecureStorage(private val file: File) : SecureStorage {
    override suspend fun saveAccessToken(token: String): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            file.parentFile.mkdirs()
            file.writeText(token)
            runCatching { Files.setPosixFilePermissions(file.toPath(), PosixFilePermissions.fromString("rw-------")) }
            Unit
        }
    }

    override suspend fun deleteAccessToken() {
        withContext(Dispatchers.IO) { file.delete() }
    }
}
