package ai.cynobex.mobile.shared.platform

/** The loopback host a desktop shell points its readiness probe and API client at. */
internal val LOOPBACK_HOST: String = "127.0.0.1"
