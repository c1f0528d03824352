package ai.cynobex.mobile.shared.platform

import ai.cynobex.mobile.shared.api.CYNOBEXApiClient

/**
 * An agent backend reachable on [port], whose health check is served at [healthPath].
 */
data class BackendEndpoint(val port: Int, val healthPath: String) {
    /** `http://host:port` base URL for this backend. */
    fun baseUrl(host: String): String = "http://$host:$port"

    /** `http://host:port<healthPath>` health URL for this backend. */
    fun healthUrl(host: String): String = "${baseUrl(host)}$healthPath"
}

/**
 * The agent backend — the full runtime, serving the v1 API at `:8080`. This is the default.
 */
internal val AGENT_ENDPOINT = BackendEndpoint(port = 8080, healthPath = "/v1/system/health")

/**
 * The node-only backend — serving the fabric node API at `:4243`. There is no
 * `/v1/system/health`; the node's `/health` is the proof.
 */
internal val NODE_ONLY_ENDPOINT = BackendEndpoint(port = 4243, healthPath = "/health")

/** Maps the node-only gate to the backend that will actually run. Pure rule. */
internal fun backendEndpoint(runWithoutAi: Boolean): BackendEndpoint =
    if (runWithoutAi) NODE_ONLY_ENDPOINT else AGENT_ENDPOINT

/**
 * Whether `CYNOBEX_RUN_WITHOUT_AI` in [envContent] is an unambiguous "true" (`true`/`1`/`yes`,
 * case-insensitively, optionally quoted). `null` means the env has no value for the key —
 * the content is blank, the key is absent or the line is commented out — so a caller with
 * no decision basis can keep its safe default.
 */
internal fun runWithoutAiRecorded(envContent: String?): Boolean? {
    // A null or blank env has no key to find, so it yields null rather than false.
    if (envContent.isNullOrBlank()) return null
    for (raw in envContent.lineSequence()) {
        val line = raw.trim()
        // Only whole-line comments are skipped, so a commented-out assignment counts as absent.
        if (line.isEmpty() || line.startsWith("#")) continue
        // A line with no '=' gives an empty key, which never matches.
        val key = line.substringBefore('=', "").trim()
        if (key.equals("CYNOBEX_RUN_WITHOUT_AI", ignoreCase = true)) {
            val value = line.substringAfter('=', "")
                .trim()
                .removeSurrounding("\"")
                .removeSurrounding("'")
                .trim()
            // The first uncommented assignment decides, and later duplicates are ignored. Any
            // value outside the set, including an empty one, reads as false rather than null;
            // `CYNOBEX_RUN_WITHOUT_AI='YES'` reads as true.
            return value.lowercase() in setOf("true", "1", "yes")
        }
    }
    return null
}

/**
 * The same unquoted-tolerant, case-insensitive read of `CYNOBEX_RUN_WITHOUT_AI` as
 * [runWithoutAiRecorded], but an absent value reads as agent mode (`false`).
 */
internal fun runWithoutAiFromEnv(envContent: String?): Boolean =
    runWithoutAiRecorded(envContent) == true

/**
 * Reconciles a [CYNOBEXApiClient] with the backend the on-disk `.env` configures.
 *
 * The endpoint is resolved through [ActiveBackend]. When it is [NODE_ONLY_ENDPOINT], the
 * inferred local node URL is set and the client is pointed at the node. When it is
 * [AGENT_ENDPOINT], a client still sitting on the other loopback default is pointed back
 * at the agent only once the agent is confirmed to answer there.
 *
 * An unreadable `.env` is treated as having no content.
 */
internal suspend fun syncBackendFromEnv(
    updater: EnvFileUpdater,
    apiClient: CYNOBEXApiClient,
): BackendEndpoint =
    syncBackendFrom(
        reader = object : EnvReader {
            override suspend fun readRawEnv(): String? = updater.readRawEnv()
        },
        apiClient = apiClient,
    )

/**
 * [syncBackendFromEnv] with the `.env` read and the agent probe injected. [agentAnswers] is
 * asked only when the resolved endpoint is [AGENT_ENDPOINT] and the client sits on a
 * loopback default other than the agent's own URL.
 */
internal suspend fun syncBackendFrom(
    reader: EnvReader,
    apiClient: CYNOBEXApiClient,
    agentAnswers: suspend (baseUrl: String) -> Boolean = { base ->
        // The agent answers iff the health at this URL doesn't report the fabric-node role;
        // any failure counts as no answer.
        runCatching { apiClient.getNodeHealth(base) }
            .map { it.role != "fabric-node" }
            .getOrDefault(false)
    },
): BackendEndpoint {
    // A reader that throws is treated like an empty .env, so ActiveBackend is still resolved.
    ActiveBackend.resolveFrom(runCatching { reader.readRawEnv() }.getOrNull())
    val endpoint = ActiveBackend.endpoint

    val loopbackDefaults = setOf(AGENT_ENDPOINT.baseUrl(LOOPBACK_HOST), NODE_ONLY_ENDPOINT.baseUrl(LOOPBACK_HOST))

    if (endpoint == NODE_ONLY_ENDPOINT) {
        val nodeUrl = endpoint.baseUrl(LOOPBACK_HOST)
        // Set on every node-mode sync, even when the client already points at the node.
        CYNOBEXApiClient.setInferredLocalNodeUrl(nodeUrl)
        if (apiClient.baseUrl != nodeUrl) apiClient.updateBaseUrl(nodeUrl)
        return endpoint
    }

    if (endpoint != AGENT_ENDPOINT) return endpoint

    // Agent mode. Only a client on a loopback default other than the agent's URL needs repairing.
    val agentUrl = endpoint.baseUrl(LOOPBACK_HOST)
    // A base URL outside the two loopback defaults is never overwritten.
    if (apiClient.baseUrl !in loopbackDefaults || apiClient.baseUrl == agentUrl) return endpoint

    // Repoint only when an agent actually answers at the agent URL.
    if (!agentAnswers(agentUrl)) return endpoint

    // Reached only after the probe confirms a non-node health response at the agent URL.
    apiClient.updateBaseUrl(agentUrl)
    return endpoint
}
