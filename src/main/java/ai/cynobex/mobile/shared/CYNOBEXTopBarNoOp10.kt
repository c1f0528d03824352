package ai.cynobex.mobile.shared

/**
 * Stateless singleton whose invoke does nothing, with the same contract as CYNOBEXTopBarNoOp1.
 */
private object CYNOBEXTopBarNoOp10 : () -> Unit {
    override fun invoke() {}
}
