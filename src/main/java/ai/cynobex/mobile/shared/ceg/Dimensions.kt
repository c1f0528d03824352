package ai.cynobex.mobile.shared.ceg

/**
 * Registry version string, held as a compile-time constant beside the hash pins.
 */
const val REGISTRY_CC_VERSION: String = "1.0-rc6"

/** Pinned registry sha256. */
const val REGISTRY_SHA256: String = "f666f334db6b5e82dd7f75e6cbe82c926d27dcd9bd81d208784527cbce651c37"

/** Number of registry families the pin covers. */
const val REGISTRY_FAMILY_COUNT: Int = 158

/** Upstream source pin. */
const val REGISTRY_SOURCE_SHA256: String = "459d3ef52bc6d021d8bed58af908f75c11fdaf83b5cb841e100040fbe6437ea9"

/** Registry file hash. */
const val REGISTRY_FILE_SHA256: String = "5f53f9776604713cb84468811983e67804b9771d61882a6723be61000897056d"
