package ai.cynobex.mobile.shared.platform

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/** Reads and writes the agent's `.env` in the app folder. */
interface EnvFileUpdater {
    /**
     * Writes [idToken] as OAUTH_ID_TOKEN in `.env`; true when the file changed and the
     * `.config_reload` signal was written for the agent to reload it.
     */
    suspend fun updateEnvWithToken(idToken: String): Result<Boolean>

    /** The whole `.env` text, or null when there is none. */
    suspend fun readRawEnv(): String?
}

fun createEnvFileUpdater(folder: File = appFolder()): EnvFileUpdater = FileEnvUpdater(folder)

private class FileEnvUpdater(private val folder: File) : EnvFileUpdater {
    private val envFile get() = File(folder, ".env")

    override suspend fun updateEnvWithToken(idToken: String): Result<Boolean> = withContext(Dispatchers.IO) {
        runCatching {
            val old = if (envFile.exists()) envFile.readLines() else emptyList()
            val line = "OAUTH_ID_TOKEN=$idToken"
            if (line in old) return@runCatching false
            val kept = old.filterNot { it.trim().startsWith("OAUTH_ID_TOKEN=") }
            folder.mkdirs()
            envFile.writeText((kept + line).joinToString("\n", postfix = "\n"))
            File(folder, ".config_reload").writeText(System.currentTimeMillis().toString())
            true
        }
    }

    override suspend fun readRawEnv(): String? = withContext(Dispatchers.IO) {
        envFile.takeIf { it.isFile }?.readText()
    }
}
