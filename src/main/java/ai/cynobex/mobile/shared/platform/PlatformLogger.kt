package ai.cynobex.mobile.shared.platform

/** Writes one log line as `[tag] message` to standard output, the desktop's log. */
fun platformLog(tag: String, message: String) {
    println("[$tag] $message")
}

/** Levelled logging in the `[tag][LEVEL] message` form the rest of the code prints. */
object PlatformLogger {
    fun i(tag: String, msg: String) = println("[$tag][INFO] $msg")

    fun w(tag: String, msg: String) = println("[$tag][WARN] $msg")

    fun e(tag: String, msg: String, t: Throwable? = null) {
        System.err.println("[$tag][ERROR] $msg" + (t?.let { ": ${it::class.simpleName}: ${it.message}" } ?: ""))
    }
}
