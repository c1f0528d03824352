// Stand-in for the agent server (see StubServer.kt): its attestation report. What the stub can
// tell of itself is computed (its signing key, the hash of its own code, the machine it runs on);
// the registry, file-manifest and hardware checks can't be made here, so they report as not
// passed, each with its reason.
package agentstub

import ai.cynobex.mobile.shared.viewmodels.CheckDetail
import ai.cynobex.mobile.shared.viewmodels.HardwareLimitationData
import ai.cynobex.mobile.shared.viewmodels.VerifyStatusResponse
import io.ktor.server.response.respond
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.time.Instant
import java.util.concurrent.atomic.AtomicInteger

private fun sha256(bytes: ByteArray) = MessageDigest.getInstance("SHA-256").digest(bytes).toHexString()

/** The stub's own identity: an Ed25519 key made at start, held in memory, and its code's hash. */
internal class StubAttestation {
    private val publicKey = KeyPairGenerator.getInstance("Ed25519").generateKeyPair().public
    private val binaryHash = javaClass.getResourceAsStream("/agentstub/StubServerKt.class")?.use { sha256(it.readBytes()) }
    private val reports = AtomicInteger()

    fun report(requestedBy: String): VerifyStatusResponse {
        val noRegistry = "No attestation registry can be reached from the stand-in"
        val noHardware = "The stand-in keeps its key in memory; there is no hardware key store here"
        val checks = linkedMapOf(
            "identity_key" to CheckDetail(ok = true, label = "Identity key", level = 1),
            "dns_us" to CheckDetail(label = "Registry DNS (US)", level = 2, failureReason = noRegistry),
            "dns_eu" to CheckDetail(label = "Registry DNS (EU)", level = 2, failureReason = noRegistry),
            "https_us" to CheckDetail(label = "Registry HTTPS (US)", level = 3, failureReason = noRegistry),
            "file_manifest" to CheckDetail(label = "File manifest", level = 4, filesChecked = 0, failureReason = "No file manifest from the registry to check against"),
            "hardware_key" to CheckDetail(label = "Hardware-backed key", level = 5, failureReason = noHardware),
        )
        // A level is reached when its checks and those of every level below it pass.
        val maxLevel = (1..5).takeWhile { level -> checks.values.filter { it.level == level }.all { it.ok } }.size
        fun ok(name: String) = checks.getValue(name).ok
        val arch = System.getProperty("os.arch")
        val os = System.getProperty("os.name")
        return VerifyStatusResponse(
            loaded = true,
            version = "0.0.0-stub",
            maxLevel = maxLevel,
            dnsUsOk = ok("dns_us"),
            dnsEuOk = ok("dns_eu"),
            httpsUsOk = ok("https_us"),
            checks = checks,
            hardwareLimitation = HardwareLimitationData("software_key", reason = noHardware),
            diagnosticInfo = (listOf("Report #${reports.incrementAndGet()} for $requestedBy at ${Instant.now()}", "Level $maxLevel/5 on $arch $os") +
                checks.values.map { "L${it.level} ${it.label}: " + if (it.ok) "passed" else "not passed (${it.failureReason})" }).joinToString("\n"),
            fileIntegrityOk = ok("file_manifest"),
            integrityFailureReason = checks.getValue("file_manifest").failureReason,
            filesChecked = 0,
            filesPassed = 0,
            hardwareBacked = ok("hardware_key"),
            ed25519Fingerprint = sha256(publicKey.encoded),
            keyStorageMode = "Software (in memory)",
            platformArch = arch,
            platformOs = os,
            binarySelfCheck = "unavailable: no registry hash to compare with",
            binaryHash = binaryHash,
            functionSelfCheck = "unavailable: no function manifest",
        )
    }
}

internal fun Route.trustRoutes(state: StubState) {
    val attestation = StubAttestation()
    // Open to any caller, as the agent's attestation of itself: the program checks it at start,
    // before anyone signs in.
    get("/v1/verify/status") {
        val who = state.userOf(call)?.username ?: "anonymous"
        val report = attestation.report(who)
        state.record(who, "verify.status", "success", "Attestation report served: level ${report.maxLevel}/5",
            level = if (report.maxLevel < 5) "WARNING" else "INFO", service = "verify")
        call.respond(report)
    }
}
