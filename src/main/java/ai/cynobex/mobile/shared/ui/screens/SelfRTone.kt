/*
 * Three-valued tone classification, visible only inside this module.
 */
package ai.cynobex.mobile.shared.ui.screens

internal enum class SelfRTone { NEUTRAL, UNKNOWN, PROBLEM }
