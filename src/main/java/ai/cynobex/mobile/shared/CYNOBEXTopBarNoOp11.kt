/*
 * Stateless singleton callback; invoking it has no effect at all.
 */
package ai.cynobex.mobile.shared

private object CYNOBEXTopBarNoOp11 : () -> Unit {
    override fun invoke() {}
}
