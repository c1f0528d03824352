package ai.cynobex.mobile.shared.models

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * The three outcomes of polling the OAuth-handoff endpoint:
 * still waiting, delivered, or a named failure.
 */
sealed class OAuthHandoffPoll {
    /** Handoff has not arrived yet — keep polling. */
    object Pending : OAuthHandoffPoll()

    /** The handoff returned by the server. */
    data class Ready(val handoff: OAuthHandoff) : OAuthHandoffPoll()

    /** Server reported a named handoff failure. */
    data class Failed(
        val reasonId: String?,
        val status: String?,
    ) : OAuthHandoffPoll()

    companion object {
        private val json = Json { ignoreUnknownKeys = true }

        /**
         * Classifies a raw status + body into an [OAuthHandoffPoll].
         *
         * - `204`                          -> [Pending]
         * - `2xx` with status `failed`     -> [Failed]
         * - `2xx` well-formed handoff      -> [Ready], otherwise [Pending]
         * - other status with a reason     -> [Failed]
         * - other status, no reason        -> [Pending] (poll again)
         */
        fun classify(statusCode: Int, body: String): OAuthHandoffPoll {
            if (statusCode == 204) {
                return Pending
            }

            // Decoded once for both branches. Any JSON object parses, since both fields are
            // optional; an empty or non-JSON body yields null.
            val err = runCatching { json.decodeFromString<OAuthHandoffError>(body) }.getOrNull()
            if (statusCode in 200..299) {
                // Checked before the handoff decode, so a 2xx body marked "failed" is never
                // returned as Ready.
                if (err != null && err.status == "failed") {
                    return Failed(reasonId = err.reasonId, status = err.status)
                }
                // A 2xx body that is not a full handoff keeps polling rather than failing.
                return runCatching { Ready(json.decodeFromString<OAuthHandoff>(body)) }
                    .getOrElse { Pending }
            }
            // Outside 2xx only reason_id counts; e.g. a 500 with an empty body polls again.
            if (err != null && err.reasonId != null) {
                return Failed(reasonId = err.reasonId, status = err.status)
            }
            return Pending
        }
    }
}
