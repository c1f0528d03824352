package ai.cynobex.mobile.shared.ui.screens

import androidx.compose.ui.graphics.Color

/**
 * Style bundle for an invocation label: container, content and border
 * colors plus the key of the label text.
 */
private data class InvocationStyle(
    val container: Color,
    val onContainer: Color,
    val border: Color,
    val labelKey: String,
)
