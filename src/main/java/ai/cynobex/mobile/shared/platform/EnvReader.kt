package ai.cynobex.mobile.shared.platform

/**
 * Reads the raw text of the on-disk `.env` file, or null if none is
 * available.
 */
interface EnvReader {
    /**
     * Null means no file is available, so callers must handle that case.
     */
    suspend fun readRawEnv(): String?
}
