package ai.cynobex.mobile.shared.api

/** A warning a node's health reports. */
data class SystemWarning(val code: String, val message: String)
