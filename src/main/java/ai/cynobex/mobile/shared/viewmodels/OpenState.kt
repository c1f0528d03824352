package ai.cynobex.mobile.shared.viewmodels

import ai.cynobex.mobile.shared.api.NodeRefusal
import ai.cynobex.mobile.shared.models.drive.DigestCheck
import ai.cynobex.mobile.shared.models.drive.DriveEntry
import ai.cynobex.mobile.shared.models.drive.OpenedFile

/**
 * What the open action has reached.
 *
 * **A single-occupant slot.** Opening a file is in one of these states at a time, and opening
 * another file replaces whatever was there. So a verified read can never be mistaken for a
 * failed one: they are different values, not two fields that can disagree.
 */
sealed interface OpenState {
    /** Nothing is open. */
    data object Closed : OpenState

    /** The file is being read from the node. */
    data class Opening(
        val entry: DriveEntry,
    ) : OpenState

    /**
     * The file came back and **it checked out**: [file] is what the node returned, [bytes] is
     * its content and [digest] is the result of checking those bytes.
     */
    data class Opened(
        val entry: DriveEntry,
        val file: OpenedFile,
        val bytes: ByteArray,
        val digest: DigestCheck,
    ) : OpenState

    /**
     * It came back, and it did **not** check out.
     *
     * A digest mismatch never "opens" anything. Only the expected and the actual digest are
     * kept, so the screen can say why the file could not be read without showing its content.
     */
    data class Unreadable(
        val entry: DriveEntry,
        val expected: String,
        val actual: String,
    ) : OpenState

    /**
     * The file was not opened. [message] is the text to show; [refusal] is the node's refusal,
     * or null when there is none.
     */
    data class NotOpened(
        val entry: DriveEntry,
        val refusal: NodeRefusal?,
        val message: String,
    ) : OpenState

    /**
     * This file does not fit in one read. The viewer refuses rather than buffer what it cannot
     * fit; [refusal] carries the node's answer.
     */
    data class TooLarge(
        val entry: DriveEntry,
        val refusal: NodeRefusal,
    ) : OpenState

    /**
     * The bytes are not readable yet because the key they need is not available.
     *
     * Nothing is shown ([Opened] is where bytes become visible, and this does not produce one),
     * and the digest is never inferred from bytes that could not be read.
     */
    data class AwaitingKey(
        val entry: DriveEntry,
        val refusal: NodeRefusal,
    ) : OpenState

    /**
     * Declared on the sealed interface so they are reached as OpenState.REASON_..., next to the
     * states they describe. Because they are const val, they are compile-time constants and can
     * serve as when branches or annotation arguments.
     */
    companion object {
        /**
         * Stable, machine-readable reason kinds. They name the condition, not a sentence; the
         * words shown to the user come from the node's refusal.
         */
        const val REASON_AWAITING_KEY: String = "drive.awaiting_key"
        /**
         * Each kind is a fixed token, not display text, so changing its value changes which
         * refusals any equality check against it recognises. Both values share the "drive."
         * prefix; a new kind should keep that shape and never carry user-facing words.
         */
        const val REASON_TOO_LARGE_FOR_WHOLE_READ: String = "drive.too_large_for_whole_read"
    }
}
