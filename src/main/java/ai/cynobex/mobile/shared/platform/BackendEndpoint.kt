package ai.cynobex.mobile.shared.platform

/**
 * An agent backend reachable on [port], whose health check is served at [healthPath].
 */
data class BackendEndpoint(val port: Int, val healthPath: String) {
    /** `http://host:port` base URL for this backend. */
    fun baseUrl(host: String): String = "http://$host:$port"

    /** `http://host:port<healthPath>` health URL for this backend. */
    fun healthUrl(host: String): String = "${baseUrl(host)}$healthPath"
}
