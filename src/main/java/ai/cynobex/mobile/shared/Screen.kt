package ai.cynobex.mobile.shared

/** The program's screens; `CYNOBEXApp` shows the current one. */
enum class Screen {
    Startup, Login, Setup, Interact, Trust, Billing, Telemetry, Sessions, Adapters, WiseAuthority,
    Services, Audit, Logs, Memory, GraphMemory, Config, Consent, System, Runtime, Users,
}
