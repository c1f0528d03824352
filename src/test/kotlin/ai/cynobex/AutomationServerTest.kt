/*
 * Tests the HTTP automation server end to end: each request goes out over a real socket to a
 * server started once for the whole class, and the server acts on controls that the testable
 * modifiers registered in a live composition. Tests that need the UI send through `call`, which
 * keeps the composition running until the reply arrives. The navigate and file-injection tests
 * talk to the server or shared state with no composition at all. `TestAutomationState.delegate`
 * and `TestAutomation.injectedFiles` are global, so a value set in one test can still be there in
 * the next.
 */
package ai.cynobex

import ai.cynobex.desktop.testing.TestAutomationServer
import ai.cynobex.mobile.shared.Screen
import ai.cynobex.mobile.shared.ScreenAutomationDelegate
import ai.cynobex.mobile.shared.platform.TestAutomation
import ai.cynobex.mobile.shared.platform.testable
import ai.cynobex.mobile.shared.platform.testableVerticalScroll
import ai.cynobex.mobile.shared.platform.testableWithHandler
import ai.cynobex.mobile.shared.testing.TestAutomationState
import ai.cynobex.mobile.shared.ui.primitives.rememberTextInputDriver
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.v2.runComposeUiTest
import androidx.compose.ui.unit.dp
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.util.concurrent.CompletableFuture

/** The test-automation server on a free port, driving controls that the testable modifiers registered. */
@OptIn(ExperimentalTestApi::class)
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class AutomationServerTest {
    /**
     * Port 0 lets the server bind any free port; `start()` returns the bound port, which `base`
     * uses. The server starts when the instance is built, and PER_CLASS makes that happen once for
     * all the tests.
     */
    private val server = TestAutomationServer(port = 0)
    private val base = "http://127.0.0.1:${server.start()}"
    private val http = HttpClient.newHttpClient()

    @AfterAll
    fun stop() = server.stop()

    /**
     * A request with a body goes out as a POST; with no body the builder's default GET is used.
     * The reply is always parsed as a JSON object, so a reply that is not an object throws here
     * instead of failing an assertion.
     */
    private fun send(path: String, body: String? = null): Pair<Int, JsonObject> {
        val request = HttpRequest.newBuilder(URI("$base$path")).header("Content-Type", "application/json")
            .apply { if (body != null) POST(HttpRequest.BodyPublishers.ofString(body)) }.build()
        val reply = http.send(request, HttpResponse.BodyHandlers.ofString())
        return reply.statusCode() to Json.parseToJsonElement(reply.body()).jsonObject
    }

    /** Sends while the composition keeps running, so handlers and effects can answer. */
    private fun ComposeUiTest.call(path: String, body: String? = null): Pair<Int, JsonObject> {
        // `send` blocks, so it runs on the common pool while the test thread stays inside
        // `waitUntil`. `waitUntil` throws if no reply comes within 10 seconds.
        val reply = CompletableFuture.supplyAsync { send(path, body) }
        waitUntil(timeoutMillis = 10_000) { reply.isDone }
        return reply.get()
    }

    /**
     * Returns null for a missing key or a JSON null. Numbers and booleans come back as text, which
     * is why the assertions compare against "true" and "false".
     */
    private fun JsonObject.str(key: String) = this[key]?.jsonPrimitive?.contentOrNull

    /**
     * Builds four registered controls in a fixed order: btn_go with a live handler, btn_off
     * disabled, input_password with a text driver, and input_plain with no driver. The tree test
     * relies on this order, and the input tests rely on which field has a driver.
     */
    private fun ComposeUiTest.goAndFields(onGo: () -> Unit) = setContent {
        var secret by remember { mutableStateOf("") }
        Column {
            Button(onClick = onGo, modifier = Modifier.testableWithHandler("btn_go", onClick = onGo)) { Text("Go") }
            Button(onClick = {}, enabled = false, modifier = Modifier.testableWithHandler("btn_off", enabled = false) {}) { Text("Off") }
            // The driver is registered under the same tag as the field below it and writes into
            // `secret`, which gives /input a sink for input_password only.
            rememberTextInputDriver("input_password", secret) { secret = it }
            OutlinedTextField(secret, { secret = it }, Modifier.testable("input_password"))
            OutlinedTextField("", {}, Modifier.testable("input_plain"))
        }
    }

    @Test
    fun `click runs the handler, refuses a disabled control and reports an unknown tag`() = runComposeUiTest {
        var clicks = 0
        goAndFields { clicks++ }
        assertEquals(200 to "click", call("/click", """{"testTag":"btn_go"}""").let { it.first to it.second.str("action") })
        assertEquals(1, clicks)
        // A control registered as disabled answers 409, and its no-op handler is not run.
        assertEquals(409 to "click-refused", call("/click", """{"testTag":"btn_off"}""").let { it.first to it.second.str("action") })
        val (status, body) = call("/click", """{"testTag":"btn_nope"}""")
        assertEquals(404, status)
        // For an unknown tag the reason names the tag first and then the current screen.
        assertTrue(body.str("reason")!!.startsWith("Element not found: btn_nope; screen"))
    }

    @Test
    fun `input reaches a field with a sink, hides a password and refuses a field without one`() = runComposeUiTest {
        goAndFields {}
        val (status, body) = call("/input", """{"testTag":"input_password","text":"s3cret"}""")
        assertEquals(200, status)
        // The reply to an input on the password field carries no echoed "value".
        assertNull(body.str("value"))
        // With clearFirst false the text is appended to what is already there, so the field reads
        // "s3cret!".
        call("/input", """{"testTag":"input_password","text":"!","clearFirst":false}""")
        onNode(hasText("s3cret!")).assertExists()
        // input_plain was only marked testable and has no sink, so the server answers 422 instead
        // of typing.
        assertEquals(422, call("/input", """{"testTag":"input_plain","text":"x"}""").first)
    }

    @Test
    fun `tree, undrivable, screen and state report the current screen's controls`() = runComposeUiTest {
        // Sets the screen that /tree and /screen report. The delegate stays in place after this
        // test ends.
        TestAutomationState.delegate = ScreenAutomationDelegate(mutableStateOf(Screen.Login))
        goAndFields {}
        val tree = call("/tree").second
        assertEquals("Login", tree.str("screen"))
        val elements = tree["elements"]!!.jsonArray.map { it.jsonObject }
        assertEquals(listOf("btn_go", "btn_off", "input_password", "input_plain"), elements.map { it.str("testTag") })
        // btn_off was registered with a handler but as disabled, and it still reports false, as do
        // both text fields.
        assertEquals(listOf("true", "false", "false", "false"), elements.map { it.str("hasClickHandler") })
        assertEquals("true", elements[2].str("hasInputSink"))
        val undrivable = call("/undrivable").second["undrivable"]!!.jsonArray.map { it.jsonPrimitive.content }
        // Only the text field with no sink counts as undrivable. The driven password field and the
        // button do not.
        assertTrue("input_plain" in undrivable && "input_password" !in undrivable && "btn_go" !in undrivable)
        assertEquals("Login", call("/screen").second.str("screen"))
        assertEquals("false", call("/state").second.str("initialized"))
        assertEquals("true", call("/health").second.str("testMode"))
    }

    @Test
    fun `navigate switches the screen by name and says when no screen has it`() {
        val screen = mutableStateOf(Screen.Interact)
        TestAutomationState.delegate = ScreenAutomationDelegate(screen)
        // No composition is running, so the plain blocking `send` is enough. The lowercase
        // "config" still selects `Screen.Config`.
        assertEquals(200 to "true", send("/navigate", """{"screen":"config"}""").let { it.first to it.second.str("success") })
        assertEquals(Screen.Config, screen.value)
        // An unknown name answers with success false and leaves the screen as it was.
        assertEquals("false", send("/navigate", """{"screen":"Nowhere"}""").second.str("success"))
        assertEquals(Screen.Config, screen.value)
    }

    @Test
    fun `scroll moves the named testable container`() = runComposeUiTest {
        // Forty rows in a 100dp column overflow it, so the container has room to scroll down 150.
        setContent { Column(Modifier.height(100.dp).testableVerticalScroll("list")) { repeat(40) { Text("row $it") } } }
        val (status, body) = call("/scroll", """{"direction":"down","amount":150,"container":"list"}""")
        assertEquals(200, status)
        // The details begin with the old and new scroll positions, here 0 and then 150.
        assertTrue(body.str("details")!!.startsWith("0 -> 150 of"))
        // The container name is what matters: "other" names no testable container, so the reply is
        // 404.
        assertEquals(404, call("/scroll", """{"testTag":"nope","container":"other"}""").first)
    }

    @Test
    fun `wait answers once the control appears and 404 when it never does`() = runComposeUiTest {
        var shown by mutableStateOf(false)
        setContent { if (shown) Text("late", Modifier.testable("text_late")) }
        // The wait request goes out before the control exists. The 300 ms sleep lets the server
        // start waiting before `shown` flips, and `waitUntil` keeps the composition running so the
        // text can appear.
        val reply = CompletableFuture.supplyAsync { send("/wait", """{"testTag":"text_late","timeoutMs":5000}""") }
        Thread.sleep(300)
        shown = true
        waitUntil(timeoutMillis = 10_000) { reply.isDone }
        assertEquals(200, reply.get().first)
        // With a 200 ms timeout and a control that never appears, the server gives up with 404.
        assertEquals(404, call("/wait", """{"testTag":"text_never","timeoutMs":200}""").first)
    }

    @Test
    fun `injected files wait for a consumer until cleared, an oversized one is refused`() {
        val file = """{"filename":"a.txt","mediaType":"text/plain","dataBase64":"aGk=","sizeBytes":2}"""
        assertEquals(200, send("/inject-file", file).first)
        // Only the declared sizeBytes changes and the data stays the same, so the 400 comes from
        // the declared size alone.
        assertEquals(400, send("/inject-file", file.replace("\"sizeBytes\":2", "\"sizeBytes\":20000000")).first)
        // The refused file was not queued; only the first injection is there.
        assertEquals(listOf("a.txt"), TestAutomation.injectedFiles.value.map { it.filename })
        // The empty string makes this a POST.
        send("/clear-attachments", "")
        assertTrue(TestAutomation.injectedFiles.value.isEmpty())
    }

    @Test
    fun `act-and-view clicks and lists the matching tags, and refuses input without a sink`() = runComposeUiTest {
        var clicks = 0
        goAndFields { clicks++ }
        // The uppercase "BTN" filter still picks out both btn_ tags and neither input tag.
        val view = call("/act-and-view", """{"action":"click","testTag":"btn_go","filterTags":["BTN"]}""").second
        assertEquals("true", view["actionResult"]!!.jsonObject.str("success"))
        assertEquals(1, clicks)
        // The result is sorted because the test does not fix the order the elements come back in.
        assertEquals(listOf("btn_go", "btn_off"), view["elements"]!!.jsonArray.map { it.jsonObject.str("testTag") }.sortedBy { it })
        val refused = call("/act-and-view", """{"action":"input","testTag":"input_plain","text":"x"}""").second
        // A refused action still returns a view; the refusal shows as success false inside
        // actionResult.
        assertEquals("false", refused["actionResult"]!!.jsonObject.str("success"))
    }
}
