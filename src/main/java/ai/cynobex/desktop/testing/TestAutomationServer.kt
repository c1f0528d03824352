package ai.cynobex.desktop.testing

import ai.cynobex.mobile.shared.platform.TestAutomation
import ai.cynobex.mobile.shared.testing.TestAutomationState
import ai.cynobex.mobile.shared.testing.isOnScreen
import io.ktor.serialization.kotlinx.json.json
import io.ktor.server.application.Application
import io.ktor.server.application.install
import io.ktor.server.cio.CIO
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer
import io.ktor.server.plugins.contentnegotiation.ContentNegotiation
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.routing
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import java.awt.Point
import java.awt.Rectangle
import java.awt.Robot
import java.awt.Window
import java.awt.event.InputEvent
import java.awt.image.BufferedImage
import javax.swing.RootPaneContainer
import kotlin.math.roundToInt

/**
 * The test-automation HTTP server: on 127.0.0.1:[port] it lets a script read and drive the running
 * window. `main` starts it only when CYNOBEX_TEST_MODE=true; the window content hands it the window,
 * and CYNOBEXApp, through [TestAutomationState.delegate], its current screen.
 */
class TestAutomationServer(private val port: Int = DEFAULT_PORT) {
    /** The program's window: clicks and element positions are relative to it, screenshots show it. */
    @Volatile
    var awtWindow: Window? = null

    val robot: Robot by lazy { Robot().apply { autoDelay = 20 } }

    val currentScreen: String get() = TestAutomationState.delegate?.currentScreen ?: "unknown"

    /** Switches the app to a screen by name; null until the app is composed. */
    val onNavigationRequest: ((String) -> Unit)? get() = TestAutomationState.delegate?.let { it::navigateTo }

    /** The registered elements in screen pixels; one clipped to nothing (off screen) is not visible. */
    val elements: Map<String, ElementInfo>
        get() {
            val window = awtWindow
            val origin = window?.let(::contentOrigin) ?: Point(0, 0)
            val scale = window?.graphicsConfiguration?.defaultTransform?.scaleX ?: 1.0
            return TestAutomation.elements.mapValues { (tag, e) ->
                val x = origin.x + (e.x / scale).roundToInt()
                val y = origin.y + (e.y / scale).roundToInt()
                val width = (e.width / scale).roundToInt()
                val height = (e.height / scale).roundToInt()
                ElementInfo(tag, x, y, width, height, e.text, x + width / 2, y + height / 2, isOnScreen(width, height))
            }
        }

    private val textInput = TestAutomationServerTextInputHandler(this)
    private val navigate = TestAutomationServerNavigateHandler(this)
    private val scroll = TestAutomationServerScrollHandler(this)
    private var engine: EmbeddedServer<*, *>? = null

    /** Starts listening and returns the port (a free one when [port] is 0). */
    fun start(): Int {
        val server = embeddedServer(CIO, host = "127.0.0.1", port = port) { routes() }.start(wait = false)
        engine = server
        val bound = runBlocking { server.engine.resolvedConnectors().first().port }
        println("[TestAutomation] listening on http://127.0.0.1:$bound")
        return bound
    }

    fun stop() {
        engine?.stop(100, 500)
    }

    private fun Application.routes() {
        install(ContentNegotiation) { json(Json { encodeDefaults = true; explicitNulls = false }) }
        routing {
            healthRoute()
            clickRoute(this@TestAutomationServer)
            clickXyRoute(this@TestAutomationServer)
            get("/undrivable") { handleUndrivable(this) }
            get("/screen") { respondScreen(this@TestAutomationServer) }
            get("/tree") { handleTree(this) }
            get("/state") { respondState(this@TestAutomationServer) }
            post("/input") { textInput.handle(this) }
            post("/navigate") { navigate.handle(this) }
            post("/scroll") { scroll.handle(this) }
            post("/wait") { handleWait(this) }
            post("/screenshot") { handleScreenshot(this) }
            post("/inject-file") { injectFile() }
            post("/clear-attachments") { clearAttachments() }
            post("/act-and-view") { actAndView(this@TestAutomationServer) }
        }
    }

    /** A left click at screen pixel ([x], [y]). */
    fun performMouseClick(x: Int, y: Int) {
        robot.mouseMove(x, y)
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK)
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK)
    }

    /** Names the screen and the tags visible on it, for replies about a tag that is not there. */
    fun onScreenHint(): String =
        "screen $currentScreen shows: " + elements.values.filter { it.visible }.map { it.testTag }.sorted().joinToString()

    /** The window's pixels as the screen shows them, and where they came from. */
    fun captureWindow(window: Window): Pair<BufferedImage, String> =
        robot.createScreenCapture(Rectangle(window.locationOnScreen, window.size)) to "screen capture"

    /** Where the window's content (which the element bounds are relative to) starts on screen. */
    private fun contentOrigin(window: Window): Point? {
        val content = (window as? RootPaneContainer)?.contentPane ?: window
        return if (content.isShowing) content.locationOnScreen else null
    }

    companion object {
        /** Used when CYNOBEX_TEST_PORT is not set. */
        const val DEFAULT_PORT = 8765

        /** The server main started, if any. */
        @Volatile
        var running: TestAutomationServer? = null

        fun isTestModeEnabled(): Boolean = TestAutomation.isEnabled()
    }
}
