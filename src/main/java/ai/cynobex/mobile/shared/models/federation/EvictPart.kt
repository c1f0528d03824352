/*
 * Plain, non-serialized status of one eviction step: its part name, target, completion flag and an
 * error that stays null unless given.
 */
package ai.cynobex.mobile.shared.models.federation

data class EvictPart(
    val part: String,
    val target: String,
    val done: Boolean,
    val error: String? = null,
) {
    companion object {
        const val OWNER_BINDING_WITHDRAWAL = "owner_binding_withdrawal"
        const val OWNER_BINDING_WITNESS = "owner_binding_witness"
        const val OCCURRENCE_REVOCATION = "occurrence_revocation"
        const val OCCURRENCE_WITNESS = "occurrence_witness"

        /**
         * Holds the four part names declared above; EvictPart itself never checks its part value
         * against this set.
         */
        val KNOWN: Set<String> = setOf(
            OWNER_BINDING_WITHDRAWAL,
            OWNER_BINDING_WITNESS,
            OCCURRENCE_REVOCATION,
            OCCURRENCE_WITNESS,
        )
    }
}
