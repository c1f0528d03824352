package ai.cynobex.mobile.shared

/** No-op action for top bar actions. */
private object CYNOBEXTopBarNoOp1 : () -> Unit {
    /**
     * Holds no state, so one shared instance can serve every caller.
     */
    override fun invoke() {}
}
