package ai.cynobex.mobile.shared.ui.screens.graph

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventType

/**
 * Scroll the cell visualization to zoom; the scale is kept within 0.8..3.
 */
internal suspend fun AwaitPointerEventScope.handleScrollZoom(scale: MutableState<Float>) {
    // Never returns on its own; it runs until the enclosing pointer-input coroutine is cancelled.
    while (true) {
        val event = awaitPointerEvent()
        if (event.type != PointerEventType.Scroll) continue
        val dy = event.changes.firstOrNull()?.scrollDelta?.y ?: 0f
        if (dy != 0f) {
            // Positive dy shrinks the scale (factor < 1), negative dy enlarges it.
            val factor = 1f - dy * 0.08f
            // Example: dy = 1 at scale 2 gives 2 × 0.92 = 1.84; the clamp also catches large
            // deltas.
            scale.value = (scale.value * factor).coerceIn(0.8f, 3f)
            event.changes.forEach { it.consume() }
        }
    }
}
