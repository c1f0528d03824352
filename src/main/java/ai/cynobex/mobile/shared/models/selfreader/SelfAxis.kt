/*
 * Holds the three self-modulation axis names as string constants, plus a list of them in a fixed
 * order.
 */
package ai.cynobex.mobile.shared.models.selfreader

/**
 * Canonical self-modulation axis names.
 */
object SelfAxis {
    const val LOAD_SHED = "load_shed"
    const val ACCEPTING = "accepting"
    const val LEGAL_COMPULSION = "legal_compulsion"

    /**
     * Built by hand, so a new axis constant appears here only if it is also added to this list.
     */
    val ALL: List<String> = listOf(LOAD_SHED, ACCEPTING, LEGAL_COMPULSION)
}
