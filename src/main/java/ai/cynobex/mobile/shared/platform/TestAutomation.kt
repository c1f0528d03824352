package ai.cynobex.mobile.shared.platform

import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import java.awt.EventQueue
import java.util.concurrent.ConcurrentHashMap

/**
 * Reports the element's window bounds to TestAutomation whenever it is positioned.
 */
private fun Modifier.trackPosition(tag: String, text: String?): Modifier =
    this.onGloballyPositioned { coords ->
        val bounds = coords.boundsInWindow()
        // Window bounds are cut to whole pixels by toInt, so left 10.7 and width 99.9 are reported
        // as 10 and 99. This runs again on every re-layout.
        TestAutomation.registerElement(
            tag,
            bounds.left.toInt(),
            bounds.top.toInt(),
            bounds.width.toInt(),
            bounds.height.toInt(),
            text
        )
    }

/**
 * Modifier that registers UI elements for test automation.
 *
 * When test automation is disabled, this modifier simply applies testTag.
 * When it is enabled, it also registers the component's position.
 *
 * @param tag The test tag identifier for this element
 * @param text Optional text label for the element
 */
fun Modifier.testable(tag: String, text: String? = null): Modifier = composed {
    if (!TestAutomation.isEnabled()) {
        // Automation disabled - just apply testTag
        this.testTag(tag)
    } else {
        // Test automation enabled - track position
        DisposableEffect(tag) {
            onDispose {
                TestAutomation.unregisterElement(tag)
            }
        }

        this.testTag(tag).trackPosition(tag, text)
    }
}

/**
 * Registers the click handler for [tag] when [enabled], otherwise removes it,
 * and records the disabled state of the control.
 */
fun bindClickHandler(tag: String, enabled: Boolean, handler: () -> Unit) {
    if (enabled) {
        TestAutomation.registerClickHandler(tag, handler)
    } else {
        TestAutomation.unregisterClickHandler(tag)
    }
    // The mark is written on every bind, so a disabled control is recorded as disabled even though
    // it has no handler.
    DisabledControls.mark(tag, !enabled)
}

/**
 * Removes the click handler for [tag] and clears its disabled mark.
 */
fun releaseClickHandler(tag: String) {
    TestAutomation.unregisterClickHandler(tag)
    // The disabled mark is cleared here so a released tag is not left reported as disabled.
    DisabledControls.mark(tag, false)
}

/**
 * Modifier for clickable elements that registers the click
 * handler with TestAutomation for programmatic triggering.
 *
 * When test automation is disabled, this modifier just applies testTag and clickable.
 * When it is enabled, it also registers position and click handler.
 *
 * The `enabled` state is passed on so that a disabled control has no
 * registered click handler and is marked as disabled.
 *
 * @param tag The test tag identifier for this element
 * @param text Optional text label for the element
 * @param enabled Mirror of the wrapped affordance's `enabled`
 *   parameter. Defaults to `true`.
 * @param onClick Click handler that will be invoked
 */
fun Modifier.testableClickable(
    tag: String,
    text: String? = null,
    enabled: Boolean = true,
    onClick: () -> Unit
): Modifier = composed {
    if (!TestAutomation.isEnabled()) {
        // Automation disabled - just apply testTag and clickable
        this.testTag(tag).clickable(enabled = enabled, onClick = { onClick() })
    } else {
        // The registered handler reads this state, so a new onClick lambda on recomposition is
        // picked up without re-registering the handler.
        val currentOnClick by rememberUpdatedState(onClick)

        // Test automation enabled - track both position and click handler
        DisposableEffect(tag) {
            // Runs when the tag changes or the element leaves composition; it removes the handler
            // and disabled mark as well as the position, so no state is left behind for the old
            // tag.
            onDispose {
                releaseClickHandler(tag)
                TestAutomation.unregisterElement(tag)
            }
        }

        // Keyed on enabled as well as tag, so toggling enabled disposes the old binding and binds
        // again, which removes or restores the handler and updates the disabled mark.
        DisposableEffect(tag, enabled) {
            bindClickHandler(tag, enabled) { currentOnClick() }
            onDispose {
                releaseClickHandler(tag)
            }
        }

        this.testTag(tag)
            .clickable(enabled = enabled, onClick = { onClick() })
            .trackPosition(tag, text)
    }
}

/**
 * Lightweight modifier that registers a click handler without modifying
 * the composable's click behavior. Use this for components that already
 * have their own clickable modifier.
 *
 * @param tag The test tag identifier for this element
 * @param enabled Reflects the enabled state of the wrapped component;
 *   when false no click handler is registered and the tag is marked disabled.
 * @param onClick Click handler to register for test automation
 */
fun Modifier.testableWithHandler(
    tag: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
): Modifier = composed {
    if (!TestAutomation.isEnabled()) {
        this.testTag(tag)
    } else {
        val currentOnClick by rememberUpdatedState(onClick)
        DisposableEffect(tag) {
            onDispose {
                releaseClickHandler(tag)
                TestAutomation.unregisterElement(tag)
            }
        }
        DisposableEffect(tag, enabled) {
            bindClickHandler(tag, enabled) { currentOnClick() }
            onDispose {
                releaseClickHandler(tag)
            }
        }
        // No text label is reported for this element.
        this.testTag(tag).trackPosition(tag, null)
    }
}

/**
 * Modifier for clickable elements with long-press support.
 * Mirror of [testableClickable] for callers that compose a
 * [combinedClickable] modifier instead of a plain `clickable`.
 */
fun Modifier.testableCombinedClickable(
    tag: String,
    text: String? = null,
    onLongClick: (() -> Unit)? = null,
    onClick: () -> Unit
): Modifier = composed {
    if (!TestAutomation.isEnabled()) {
        this.testTag(tag).combinedClickable(
            onLongClick = onLongClick,
            onClick = { onClick() }
        )
    } else {
        // Only onClick is registered with TestAutomation; onLongClick cannot be triggered through
        // it.
        val currentOnClick by rememberUpdatedState(onClick)

        DisposableEffect(tag) {
            // There is no enabled parameter, so the handler is always registered and no disabled
            // mark is written.
            TestAutomation.registerClickHandler(tag) { currentOnClick() }

            onDispose {
                TestAutomation.unregisterClickHandler(tag)
                TestAutomation.unregisterElement(tag)
            }
        }

        this.testTag(tag).combinedClickable(
            onLongClick = onLongClick,
            onClick = { onClick() }
        ).trackPosition(tag, text)
    }
}

/**
 * The registry the testable modifiers fill when CYNOBEX_TEST_MODE=true: each tagged element's
 * window bounds, click handler and text-input sink, read and driven by the desktop test-automation
 * server. Handlers and sinks run on the UI thread, as a real press or keystroke would.
 */
object TestAutomation {
    private val enabled = System.getenv("CYNOBEX_TEST_MODE") == "true"

    /** A registered element's bounds in window pixels and its text, if any. */
    data class Element(val tag: String, val x: Int, val y: Int, val width: Int, val height: Int, val text: String?)

    /** A file handed in by the test server, waiting for the screen that takes attachments. */
    data class InjectedFile(val filename: String, val mediaType: String, val dataBase64: String, val sizeBytes: Long)

    private val elementMap = ConcurrentHashMap<String, Element>()
    private val clickHandlers = ConcurrentHashMap<String, () -> Unit>()
    private val inputSinks = ConcurrentHashMap<String, (text: String, clearFirst: Boolean) -> Unit>()
    private val injected = MutableStateFlow<List<InjectedFile>>(emptyList())

    val elements: Map<String, Element> get() = elementMap

    /** The files injected since the last clear, in order. */
    val injectedFiles: StateFlow<List<InjectedFile>> = injected

    fun isEnabled(): Boolean = enabled

    fun registerElement(tag: String, x: Int, y: Int, width: Int, height: Int, text: String?) {
        elementMap[tag] = Element(tag, x, y, width, height, text)
    }

    fun unregisterElement(tag: String) {
        elementMap.remove(tag)
    }

    fun registerClickHandler(tag: String, handler: () -> Unit) {
        clickHandlers[tag] = handler
    }

    fun unregisterClickHandler(tag: String) {
        clickHandlers.remove(tag)
    }

    fun hasClickHandler(tag: String): Boolean = clickHandlers.containsKey(tag)

    /** Runs the click handler registered for [tag]; false when there is none. */
    fun triggerClick(tag: String): Boolean {
        val handler = clickHandlers[tag] ?: return false
        onUiThread(handler)
        return true
    }

    fun registerInputSink(tag: String, sink: (text: String, clearFirst: Boolean) -> Unit) {
        inputSinks[tag] = sink
    }

    fun unregisterInputSink(tag: String) {
        inputSinks.remove(tag)
    }

    fun hasInputSink(tag: String): Boolean = inputSinks.containsKey(tag)

    /** Hands [text] to the field tagged [tag], replacing its value when [clearFirst], else appended. */
    fun requestTextInput(tag: String, text: String, clearFirst: Boolean) {
        val sink = inputSinks[tag] ?: return
        onUiThread { sink(text, clearFirst) }
    }

    fun injectFile(filename: String, mediaType: String, dataBase64: String, sizeBytes: Long) {
        injected.update { it + InjectedFile(filename, mediaType, dataBase64, sizeBytes) }
    }

    fun clearFileInjectionRequest() {
        injected.value = emptyList()
    }

    internal fun onUiThread(block: () -> Unit) {
        if (EventQueue.isDispatchThread()) block() else EventQueue.invokeAndWait(block)
    }
}

/** Fields whose typed value the test server does not echo back: passwords, secrets, keys, tokens. */
object SensitiveInputs {
    private val words = listOf("password", "secret", "api_key", "token")

    fun isSensitive(tag: String): Boolean = words.any { tag.contains(it, ignoreCase = true) }
}
