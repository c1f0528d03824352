// Stand-in for the agent server (see StubServer.kt): its processor, and the System and Runtime
// endpoints that show and steer it. The one processor works through a queue of tasks one pipeline
// step at a time: while it runs, a timer calls its step function every few seconds; pause stops
// that, resume restarts it, and a single step (only while paused) runs exactly one step.
package agentstub

import ai.cynobex.api.models.PipelineState
import ai.cynobex.api.models.ResponseGetSystemStatusV1TransparencyStatusGetValue
import ai.cynobex.api.models.SingleStepResponse
import ai.cynobex.api.models.StepPoint
import ai.cynobex.mobile.shared.api.RuntimeControlResponse
import ai.cynobex.mobile.shared.api.RuntimeStateResponse
import ai.cynobex.mobile.shared.api.RuntimeTaskData
import ai.cynobex.mobile.shared.models.LlmBusStatusData
import ai.cynobex.mobile.shared.models.LlmBusStatusResponse
import ai.cynobex.mobile.shared.models.SystemStatus
import ai.cynobex.mobile.shared.models.SystemStatusResponse
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.response.respond
import io.ktor.server.routing.Route
import io.ktor.server.routing.application
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonPrimitive
import java.time.Instant

/** How often the running processor takes a step. */
private const val STEP_INTERVAL_MS = 3_000L

/** Roles that may pause, resume and step the processor. */
private val CONTROL_ROLES = setOf("ADMIN", "SYSTEM_ADMIN")

/** The stub's one LLM provider; it never fails, so its circuit breaker stays closed. */
private const val LLM_PROVIDER = "stub-llm"

private class StubTask(val number: Int) {
    val id = "scheduled-check-$number"
    val description = "scheduled check #$number"
    var status = "pending"
    var thoughtCount = 0
    /** Index in [StepPoint.entries] of the step this task runs next. */
    var nextStep = 0
    var lastUpdated: Instant = Instant.now()

    fun data() = RuntimeTaskData(id, status, thoughtCount, lastUpdated.toString())
}

/** The agent's processor: its queue (the first task is the one in work) and what its steps did. */
class StubProcessor(private val state: StubState) {
    private val queue = ArrayDeque<StubTask>()
    private val completed = ArrayDeque<StubTask>()
    private var scheduled = 0
    private var round = 0
    private var lastStep: SingleStepResponse? = null
    private var llmRequests = 0
    private var llmTokens = 0

    var paused = false
        private set

    private val processorState get() = if (paused) "paused" else "running"

    init {
        repeat(3) { schedule() }
    }

    /** An idle agent schedules a check, so there is always a task to step. */
    private fun schedule() {
        queue.addLast(StubTask(++scheduled))
    }

    /** False when already paused. */
    @Synchronized
    fun pause(): Boolean = !paused.also { paused = true }

    /** False when already running. */
    @Synchronized
    fun resume(): Boolean = paused.also { paused = false }

    @Synchronized
    fun tick() {
        if (!paused) step()
    }

    /** One step, only while paused; null while running. */
    @Synchronized
    fun singleStep(): SingleStepResponse? = if (paused) step() else null

    /** Runs the next step of the first task in the queue and tells what it did. */
    private fun step(): SingleStepResponse {
        val started = System.nanoTime()
        if (queue.isEmpty()) schedule()
        val task = queue.first()
        val point = StepPoint.entries[task.nextStep]
        task.status = "processing"
        var tokens: Int? = null
        val message = when (point) {
            StepPoint.GATHER_CONTEXT -> {
                task.thoughtCount++
                "Gathered context for ${task.description}: ${queue.size} tasks queued, ${state.events.size} events recorded"
            }
            StepPoint.PERFORM_DMAS -> {
                tokens = llm("Weigh ${task.description} against the agent's principles")
                "Ran the decision analyses for ${task.description}"
            }
            StepPoint.PERFORM_ASPDMA -> {
                tokens = llm("Choose an action for ${task.description}")
                "Chose the action observe for ${task.description}"
            }
            StepPoint.CONSCIENCE_EXECUTION -> {
                tokens = llm("Check the action observe for ${task.description}")
                "Conscience checks passed for observe on ${task.description}"
            }
            StepPoint.ACTION_COMPLETE -> {
                task.status = "completed"
                queue.removeFirst()
                completed.addFirst(task)
                if (completed.size > 3) completed.removeLast()
                round++
                "Completed ${task.description} with the action observe"
            }
        }
        task.nextStep = (task.nextStep + 1) % StepPoint.entries.size
        task.lastUpdated = Instant.now()
        val result = mapOf(
            "task_id" to JsonPrimitive(task.id),
            "task_status" to JsonPrimitive(task.status),
            "thought_count" to JsonPrimitive(task.thoughtCount),
        ).mapValues { ResponseGetSystemStatusV1TransparencyStatusGetValue(it.value) }
        return SingleStepResponse(
            success = true,
            message = message,
            processorState = processorState,
            cognitiveState = COGNITIVE_STATE,
            queueDepth = queue.size,
            stepPoint = point,
            stepResult = result,
            pipelineState = pipeline(),
            processingTimeMs = (System.nanoTime() - started) / 1e6,
            tokensUsed = tokens,
        ).also { lastStep = it }
    }

    /** A call through the LLM bus; its tokens are about one per four characters of the prompt. */
    private fun llm(prompt: String): Int {
        val tokens = prompt.length / 4 + 1
        llmRequests++
        llmTokens += tokens
        return tokens
    }

    private fun pipeline() = PipelineState(
        isPaused = paused,
        currentRound = round,
        currentStep = StepPoint.entries[queue.firstOrNull()?.nextStep ?: 0],
    )

    @Synchronized
    fun lastStep(): SingleStepResponse =
        lastStep?.copy(processorState = processorState, queueDepth = queue.size, pipelineState = pipeline())
            ?: SingleStepResponse(false, "No step has run yet", processorState, COGNITIVE_STATE, queue.size, pipelineState = pipeline())

    @Synchronized
    fun runtimeState() = RuntimeStateResponse(processorState, COGNITIVE_STATE, queue.size, (queue + completed).map { it.data() })

    @Synchronized
    fun systemStatus() = SystemStatus(
        status = state.overallHealth(),
        uptimeSeconds = state.uptimeSeconds,
        processorState = processorState,
        cognitiveState = COGNITIVE_STATE,
        queueDepth = queue.size,
        currentRound = round,
    )

    @Synchronized
    fun llmBus() = LlmBusStatusData(llmRequests, llmTokens, mapOf(LLM_PROVIDER to "closed"))

    @Synchronized
    fun controlResponse(message: String) = RuntimeControlResponse(processorState, message)
}

/** The signed-in user if their role may steer the processor; else answers 401 or 403 and gives null. */
private suspend fun StubState.requireController(call: ApplicationCall, action: String): StubUser? {
    val user = requireUser(call) ?: return null
    if (user.role in CONTROL_ROLES) return user
    record(user.username, "runtime.$action", "failure", "${user.username} may not $action the processor", level = "WARNING", service = "runtime")
    call.fail(HttpStatusCode.Forbidden, "Admin role required for runtime control")
    return null
}

internal fun Route.runtimeRoutes(state: StubState) {
    val processor = StubProcessor(state)
    application.launch {
        while (isActive) {
            delay(STEP_INTERVAL_MS)
            processor.tick()
        }
    }

    get("/v1/system/status") {
        state.requireUser(call) ?: return@get
        call.respond(SystemStatusResponse(processor.systemStatus()))
    }
    get("/v1/system/llm-bus") {
        state.requireUser(call) ?: return@get
        call.respond(LlmBusStatusResponse(processor.llmBus()))
    }
    get("/v1/system/runtime/state") {
        state.requireUser(call) ?: return@get
        call.respond(processor.runtimeState())
    }
    get("/v1/system/runtime/step") {
        state.requireUser(call) ?: return@get
        call.respond(processor.lastStep())
    }
    // Pausing a paused processor (or resuming a running one) changes nothing and says so.
    post("/v1/system/runtime/pause") {
        val user = state.requireController(call, "pause") ?: return@post
        val changed = processor.pause()
        val message = if (changed) "Processor paused" else "Processor is already paused"
        state.record(user.username, "runtime.pause", if (changed) "success" else "unchanged", message, service = "runtime")
        call.respond(processor.controlResponse(message))
    }
    post("/v1/system/runtime/resume") {
        val user = state.requireController(call, "resume") ?: return@post
        val changed = processor.resume()
        val message = if (changed) "Processor resumed" else "Processor is already running"
        state.record(user.username, "runtime.resume", if (changed) "success" else "unchanged", message, service = "runtime")
        call.respond(processor.controlResponse(message))
    }
    post("/v1/system/runtime/step") {
        val user = state.requireController(call, "step") ?: return@post
        val step = processor.singleStep()
        if (step == null) {
            state.record(user.username, "runtime.step", "failure", "Single step refused: the processor is running", level = "WARNING", service = "runtime")
            return@post call.fail(HttpStatusCode.Conflict, "Single step needs a paused processor: pause it first")
        }
        state.record(user.username, "runtime.step", "success", "Single step ${step.stepPoint?.value}: ${step.message}", service = "runtime")
        call.respond(step)
    }
}
