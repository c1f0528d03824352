package ai.cynobex.mobile.shared.platform

import kotlin.concurrent.Volatile

/**
 * Process-singleton holder for the [BackendEndpoint] that's actually answering
 * on this device. Defaults to [AGENT_ENDPOINT].
 */
object ActiveBackend {
    /**
     * Resolves the endpoint from the recorded run-without-AI flag in [envContent].
     * `null` = unset, so the current endpoint is kept.
     */
    fun resolveFrom(envContent: String?) {
        // Only an explicit true or false switches endpoints; a missing flag leaves any earlier
        // attach or resolve in place.
        when (runWithoutAiRecorded(envContent)) {
            true -> endpoint = NODE_ONLY_ENDPOINT
            false -> endpoint = AGENT_ENDPOINT
            null -> {} // unset — keep current
        }
    }

    /** Return to the default [AGENT_ENDPOINT]. */
    fun reset() {
        endpoint = AGENT_ENDPOINT
    }

    /** Records the endpoint that is actually answering. */
    fun attach(answering: BackendEndpoint) {
        endpoint = answering
    }

    /** The endpoint in effect for this process — default until resolved. */
    @Volatile
    var endpoint: BackendEndpoint = AGENT_ENDPOINT
        /**
         * Writes go only through resolveFrom, reset and attach.
         */
        private set
}
