package ai.cynobex.mobile.shared.testing

/**
 * Check if a UI element is visible and interactable (on screen).
 *
 * An element is considered on-screen if it has width > 0 AND height > 0.
 */
fun isOnScreen(width: Int, height: Int): Boolean = width > 0 && height > 0
