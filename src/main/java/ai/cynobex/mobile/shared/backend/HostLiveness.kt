package ai.cynobex.mobile.shared.backend

/**
 * Whether the host process this app owns is still alive.
 *
 * UNKNOWN covers "cannot tell" — e.g. a platform with no local backend
 * ([NoLocalBackend]).
 */
enum class HostLiveness { ALIVE, DEAD, UNKNOWN }
