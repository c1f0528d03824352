package ai.cynobex.mobile.shared.ui.components

import ai.cynobex.mobile.shared.ui.icons.*
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * CYNOBEX Icons - Wrapper providing CYNOBEXIcons.* accessor pattern.
 *
 * This object provides a unified way to access CYNOBEX icons using the `CYNOBEXIcons.*` pattern.
 *
 * Usage:
 * ```kotlin
 * import ai.cynobex.mobile.shared.ui.components.CYNOBEXIcons
 *
 * Icon(
 *     imageVector = CYNOBEXIcons.speak,
 *     contentDescription = null,
 *     tint = Color.Blue,
 *     modifier = Modifier.size(24.dp)
 * )
 * ```
 *
 * @see CYNOBEXMaterialIcons for the full icon definitions
 */
object CYNOBEXIcons {

    // ========================================================================
    // CYNOBEX Handler Icons (Action-Specific)
    // ========================================================================

    /** SPEAK - speech bubble (CYNOBEXSpeakIcon) */
    val speak: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXSpeak

    /** TOOL - wrench (CYNOBEXToolIcon) */
    val tool: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXTool

    /** OBSERVE - eye (CYNOBEXObserveIcon) */
    val observe: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXObserve

    /** MEMORIZE - brain (CYNOBEXMemorizeIcon) */
    val memorize: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXMemorize

    /** RECALL - open book (CYNOBEXRecallIcon) */
    val recall: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXRecall

    /** FORGET - eraser (CYNOBEXForgetIcon) */
    val forget: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXForget

    /** REJECT - stop sign (CYNOBEXRejectIcon) */
    val reject: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXReject

    /** PONDER - green waving leaves (CYNOBEXPonderIcon) */
    val ponder: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXPonder

    /** DEFER - raised hand (CYNOBEXDeferIcon) */
    val defer: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXDefer

    /** TASK_COMPLETE / CONTINUE / ROLLBACK - checkmark in shield (CYNOBEXTaskCompleteIcon) */
    val taskComplete: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXTaskComplete

    // ========================================================================
    // CYNOBEX Pipeline Icons (Processing Stages)
    // ========================================================================

    /** THOUGHT_START - agent in circle on processor (CYNOBEXThoughtStartIcon) */
    val thoughtStart: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXThoughtStart

    /** SNAPSHOT_AND_CONTEXT - three agents (CYNOBEXSnapshotIcon) */
    val snapshot: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXSnapshot

    /** DMA_RESULTS - scales of justice (CIRISDMAIcon) */
    val dma: ImageVector get() = CYNOBEXMaterialIcons.Filled.CIRISDMA

    /** IDMA_RESULT - scales of justice (CIRISIDMAIcon) */
    val idma: ImageVector get() = CYNOBEXMaterialIcons.Filled.CIRISIDMA

    /** ASPDMA_RESULT / SIGNAL - radio tower with runners (CYNOBEXActionSelectionIcon) */
    val actionSelection: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXActionSelection

    /** VERB_SECOND_PASS / RECURSIVE - music note and keyboard (CIRISTSASPDMAIcon) */
    val tsaspdma: ImageVector get() = CYNOBEXMaterialIcons.Filled.CIRISTSASPDMA

    /** CONSCIENCE_RESULT - adaptive star (CYNOBEXConscienceIcon) */
    val conscience: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXConscience

    // ========================================================================
    // CYNOBEX Status Icons
    // ========================================================================

    /** WARNING / BLOCKED - warning symbol (CYNOBEXWarningIcon) */
    val warning: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXWarning

    /** ERROR - circle exclamation filled (CYNOBEXErrorIcon) */
    val error: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXError

    /** INFO - circle info filled (CYNOBEXInfoIcon) */
    val info: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXInfo

    /** SUCCESS / CHECK_CIRCLE - circle check filled (CYNOBEXSuccessIcon) */
    val success: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXSuccess

    /** TRUST_SHIELD - shield check (CYNOBEXTrustIcon) */
    val trust: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXTrust

    // ========================================================================
    // CYNOBEX Navigation Icons
    // ========================================================================

    /** LOG / form - document with lines (CYNOBEXListIcon) */
    val log: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXList

    // ========================================================================
    // CYNOBEX Package/Document Icons
    // ========================================================================

    /** PACKAGE / OUTPUT_DATA - open box with upward trail (Material) */
    val pkg: ImageVector get() = CYNOBEXMaterialIcons.Filled.Inventory2

    /** SYSTEM_PROMPT / document - page with lower-right corner curve (Material) */
    val instructions: ImageVector get() = CYNOBEXMaterialIcons.Filled.Description

    // ========================================================================
    // CYNOBEX Logo/Brand Icons
    // ========================================================================

    /** LOGO_CIRCLES - three interlocking circles forming CYNOBEX logo (CYNOBEXIdentityIcon) */
    val identity: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXIdentity

    /** SAFETY_SHIELD / safety mode (Material HealthAndSafety) */
    val safety: ImageVector get() = CYNOBEXMaterialIcons.Filled.HealthAndSafety

    // ========================================================================
    // CYNOBEX Pipeline Header Icons
    // ========================================================================

    /** PIPELINE_OVERVIEW - filled lightning bolt (CYNOBEXLightningIcon) */
    val lightning: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXLightning

    /** INITIAL_PROCESSING - filled play arrow (CYNOBEXPlayIcon) */
    val play: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXPlay

    /** WELCOME / Hub icon (Hub) */
    val welcome: ImageVector get() = CYNOBEXMaterialIcons.Filled.Hub

    // ========================================================================
    // CYNOBEX Log Level Icons
    // ========================================================================

    /** DEBUG level icon (BugReport) */
    val debugLevel: ImageVector get() = CYNOBEXMaterialIcons.Filled.BugReport

    /** INFO level icon (CYNOBEXInfoIcon) */
    val infoLevel: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXInfo

    /** WARNING level icon (CYNOBEXWarningIcon) */
    val warnLevel: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXWarning

    /** ERROR level icon (CYNOBEXErrorIcon) */
    val errorLevel: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXError

    // ========================================================================
    // CYNOBEX State Icons
    // ========================================================================

    /** IDLE / WAKEUP / READY - green circle with white checkmark (CYNOBEXIdleIcon) */
    val idle: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXIdle

    /** PROCESSING - orange circle with white circular arrow (CYNOBEXProcessingIcon) */
    val processing: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXProcessing

    /** DISCONNECTED - red circle with white X (CYNOBEXDisconnectedIcon) */
    val disconnected: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXDisconnected

    // ========================================================================
    // CYNOBEX General Icons
    // ========================================================================

    /** CHECK - simple checkmark (CYNOBEXCheckIcon) */
    val check: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXCheck

    /** X / CLOSE - simple X mark (CIRISXMarkIcon) */
    val xmark: ImageVector get() = CYNOBEXMaterialIcons.Filled.CIRISXMark

    /** CIRCLE - simple empty circle (CYNOBEXCircleIcon) */
    val circle: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXCircle

    /** QUESTION / HELP - question mark in circle (CYNOBEXQuestionIcon) */
    val question: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXQuestion

    /** LOCK / KEY - key with lock (CYNOBEXKeySecureIcon) */
    val keySecure: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXKeySecure

    // ========================================================================
    // CYNOBEX Feature Icons
    // ========================================================================

    /** GLOBE / WEB - globe with meridians (CYNOBEXGlobeIcon) */
    val globe: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXGlobe

    /** REFRESH - circular arrow (CYNOBEXRefreshIcon) */
    val refresh: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXRefresh

    /** WALLET - wallet icon (CYNOBEXWalletIcon) */
    val wallet: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXWallet

    /** GAS - gas pump (CYNOBEXGasIcon) */
    val gas: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXGas

    /** TELEMETRY - chart icon (CYNOBEXTelemetryIcon) */
    val telemetry: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXTelemetry

    /** REQUIREMENTS - requirements icon (CYNOBEXRequirementsIcon) */
    val requirements: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXRequirements

    /** INSTRUCT / DISCRETION - instructions icon (CYNOBEXInstructionsIcon) */
    val instruct: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXInstructions

    /** SHIELD / SAFETY - safety shield (CYNOBEXSafetyIcon) */
    val shield: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXSafety

    /** DIAMOND - CYNOBEX brand diamond */
    val diamond: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXDiamond

    /** IDENTITY Diamond (same icon as identity) */
    val identityDiamond: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXIdentity

    // ========================================================================
    // Memory & Resource Icons
    // ========================================================================

    /** MEMORY - memory chip (CYNOBEXMemoryIcon) */
    val memory: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXMemory

    /** SKILL - lightning in shield (CYNOBEXSkillIcon) */
    val skill: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXSkill

    /** MODEL - brain with AI sparkles (CYNOBEXModelIcon) */
    val model: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXModel

    /** AUDIT - clipboard check (CYNOBEXAuditIcon) */
    val audit: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXAudit

    /** ADAPTER - puzzle piece (CYNOBEXAdapterIcon) */
    val adapter: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXAdapter

    /** KEY - key icon (CYNOBEXKeyIcon) */
    val key: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXKey

    // ========================================================================
    // Cognitive State Icons
    // ========================================================================

    /** THOUGHT - lightbulb (CYNOBEXThoughtIcon) */
    val thought: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXThought

    /** TASK - clipboard with checkmark (CYNOBEXTaskIcon) */
    val task: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXTask

    /** HANDLER - puzzle piece (CYNOBEXHandlerIcon) */
    val handler: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXHandler

    /** GRAPH / ACTION_GRAPH - trending graph (CYNOBEXGraphIcon) */
    val graph: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXGraph

    // ========================================================================
    // Agent & Pipeline Icons
    // ========================================================================

    /** AGENT - wise person (CYNOBEXAgentIcon) */
    val agent: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXAgent

    /** NODE - database server (CYNOBEXNodeIcon) */
    val nodeBox: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXNode

    /** ROBOT - friendly robot for default agent (CYNOBEXRobotIcon) */
    val robot: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXRobot

    /** BUS - communication bus (CYNOBEXBusIcon) */
    val bus: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXBus

    /** STAGE - pipeline stage (CYNOBEXStageIcon) */
    val stage: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXStage

    // ========================================================================
    // Action Icons
    // ========================================================================

    /** UPLOAD - upload arrow (CYNOBEXUploadIcon) */
    val upload: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXUpload

    /** DOWNLOAD - download arrow (CYNOBEXDownloadIcon) */
    val download: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXDownload

    /** SEARCH - magnifying glass (CYNOBEXSearchIcon) */
    val search: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXSearch

    /** FILTER - filter funnel (CYNOBEXFilterIcon) */
    val filter: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXFilter

    /** TOOLS - tools icon (CYNOBEXToolsIcon) */
    val tools: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXTools

    /** ADD / PLUS - plus sign (CYNOBEXPlusIcon) */
    val add: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXPlus

    /** PLUS - plus sign (CYNOBEXPlusIcon) */
    val plus: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXPlus

    /** MINUS - minus sign (CYNOBEXMinusIcon) */
    val minus: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXMinus

    /** STAR - star icon (CYNOBEXStarIcon) */
    val star: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXStar

    /** LOCATION - location pin (CYNOBEXLocationIcon) */
    val location: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXLocation

    /** CLEAR - clear/eraser icon (CYNOBEXClearIcon) */
    val clear: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXClear

    /** CLOSE - X mark (same as xmark) (CIRISXMarkIcon) */
    val close: ImageVector get() = CYNOBEXMaterialIcons.Filled.CIRISXMark

    /** PAUSE - pause icon (CYNOBEXPauseIcon) */
    val pause: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXPause

    /** STOP - stop icon (CYNOBEXStopIcon) */
    val stop: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXStop

    /** CHECK_CIRCLE - circled checkmark (same as success) (CYNOBEXSuccessIcon) */
    val checkCircle: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXSuccess

    /** EXIT - exit icon (CYNOBEXExitIcon) */
    val exit: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXExit

    /** MORE_VERT - three vertical dots (CYNOBEXMoreVertIcon) */
    val moreVert: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXMoreVert

    // ========================================================================
    // Navigation Icons
    // ========================================================================

    /** ARROW_BACK - left pointing arrow (CYNOBEXArrowBackIcon) */
    val arrowBack: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXArrowBack

    /** ARROW_FORWARD - right pointing arrow (CYNOBEXArrowForwardIcon) */
    val arrowForward: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXArrowForward

    /** ARROW_UP - up pointing arrow (CYNOBEXArrowUpIcon) */
    val arrowUp: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXArrowUp

    /** ARROW_DOWN - down pointing arrow (CYNOBEXArrowDownIcon) */
    val arrowDown: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXArrowDown

    /** ARROW_RIGHT - right pointing arrow (CYNOBEXArrowRightIcon) */
    val arrowRight: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXArrowRight

    /** ARROW_LEFT - left pointing arrow (CYNOBEXArrowLeftIcon) */
    val arrowLeft: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXArrowLeft

    /** DELETE - trash can (CYNOBEXDeleteIcon) */
    val delete: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXDelete

    /** EDIT - pencil in brackets (CYNOBEXEditIcon) */
    val edit: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXEdit

    /** SEND - chat bubble with play triangle (CYNOBEXSendIcon) */
    val send: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXSend

    // ========================================================================
    // Settings & Admin Icons
    // ========================================================================

    /** SETTINGS - gear cog (CYNOBEXSettingsIcon) */
    val settings: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXSettings

    /** PERSON - person icon (CYNOBEXPersonIcon) */
    val person: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXPerson

    /** BUILD / TOOL - wrench (CYNOBEXBuildIcon) */
    val build: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXBuild

    // ========================================================================
    // Additional UI Icons
    // ========================================================================

    /** HOME - home icon (CYNOBEXHomeIcon) */
    val home: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXHome

    /** LOCK - lock icon (CYNOBEXLockIcon) */
    val lock: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXLock

    /** DATE_RANGE / CALENDAR - calendar outline (CYNOBEXDateRangeIcon) */
    val dateRange: ImageVector get() = CYNOBEXMaterialIcons.Filled.CYNOBEXDateRange

}
