package ai.cynobex.mobile.shared.backend

/** Which fact a probe carries. */
enum class ProbeOutcome { ANSWERED, REFUSED, TIMEOUT, TRANSPORT }
