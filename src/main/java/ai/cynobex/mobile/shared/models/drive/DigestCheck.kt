package ai.cynobex.mobile.shared.models.drive

import ai.cynobex.mobile.shared.platform.util.Sha256

/**
 * Result of validating [OpenedFile.contentDigest] against
 * the bytes the caller has just fetched.
 *
 * # Variants
 *
 * - [Verified] — digest was present, algorithm is SHA-256, and bytes
 *   hashed to the expected hex.
 * - [NotSent] — the digest was missing or blank.
 * - [UnknownAlgorithm] — digest present but uses an algorithm we don't
 *   recognise. Carries the supplied algorithm label.
 * - [Mismatch] — digest present, algorithm SHA-256, but bytes hashed
 *   to a different hex value than the one advertised.
 */
public sealed interface DigestCheck {

    /** Digest present + algorithm SHA-256 + bytes verified. */
    public data class Verified(val digest: String) : DigestCheck

    /** No digest was supplied. */
    public data object NotSent : DigestCheck

    /** Digest present but uses an algorithm we don't recognise. */
    public data class UnknownAlgorithm(val alg: String) : DigestCheck

    /**
     * Digest present + algorithm SHA-256 + bytes did NOT match.
     */
    public data class Mismatch(
        /** Hex digest advertised for the file. */
        val expected: String,
        /** Hex digest computed by the client over the fetched bytes. */
        val actual: String,
    ) : DigestCheck

    public companion object {
        /** The only supported digest algorithm. */
        public const val SHA_256: String = "sha-256"

        /**
         * Validate the digest in [file] against [bytes]. The supplied
         * digest hex is trimmed and lowercased before being compared
         * against the SHA-256 of [bytes]; a missing algorithm defaults
         * to SHA-256.
         */
        public fun of(file: OpenedFile, bytes: ByteArray): DigestCheck {
            // A whitespace-only digest counts as NotSent, like a missing one. Lowercasing lets an
            // uppercase advertised hex such as "AB12…" match.
            val expected = file.contentDigest?.trim()?.lowercase()?.takeIf { it.isNotEmpty() }
                ?: return NotSent
            // Only a null algorithm falls back to SHA-256. A blank label trims to "" and comes
            // back as UnknownAlgorithm(""), not as SHA-256.
            val alg = (file.contentDigestAlg?.trim()?.lowercase()) ?: SHA_256
            // The algorithm is checked before hashing, so bytes are never hashed for an
            // unrecognised algorithm.
            if (alg != SHA_256) {
                return UnknownAlgorithm(alg)
            }
            val actual = Sha256.hex(bytes)
            // Verified carries the locally computed hex. It equals the normalised advertised
            // value.
            return if (actual == expected) Verified(digest = actual) else Mismatch(expected = expected, actual = actual)
        }
    }
}
