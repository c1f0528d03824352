package ai.cynobex.mobile.shared.ui.icons

/**
 * CYNOBEX Material Icons
 *
 * Lightweight wrapper for icon access
 */
object CYNOBEXMaterialIcons {
    /**
     * Default below points to this same object, not a copy.
     */
    object Filled

    // Convenience accessor
    val Default = Filled
}
