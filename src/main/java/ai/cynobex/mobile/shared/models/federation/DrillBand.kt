/*
 * Three bands whose ordinals run GREEN 0, YELLOW 1, RED 2.
 */
package ai.cynobex.mobile.shared.models.federation

enum class DrillBand { GREEN, YELLOW, RED }
