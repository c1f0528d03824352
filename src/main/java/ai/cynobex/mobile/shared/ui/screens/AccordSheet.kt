package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.models.federation.AccordInvocationDto
import ai.cynobex.mobile.shared.models.federation.CanonicalServerDto
import ai.cynobex.mobile.shared.models.federation.PendingCoscrubDto
import ai.cynobex.mobile.shared.ui.components.Attestation

/**
 * The one open sheet. Each variant carries the context its sheet renders.
 */
sealed interface AccordSheet {
    /**
     * Because the interface is sealed, an exhaustive when over the open sheet must handle every
     * variant, so each new variant needs a new branch.
     */
    data class Details(val att: Attestation) : AccordSheet
    data class Cosign(val inv: AccordInvocationDto) : AccordSheet
    /** Withdraw the given canonical server. */
    data class Withdraw(val server: CanonicalServerDto) : AccordSheet
    /** Supersede the given canonical server. */
    data class Supersede(val server: CanonicalServerDto) : AccordSheet
    /** Add a canonical server, or edit an existing one given in `replace`. */
    data class AddCanonical(val replace: CanonicalServerDto?) : AccordSheet
    /**
     * These variants carry no context and are singletons.
     */
    data object Drill : AccordSheet
    data object Halt : AccordSheet
    data object Announce : AccordSheet
    data object BlessCiWorkers : AccordSheet
    /**
     * entry may be null, so this sheet can open with no pending coscrub given.
     */
    data class CoscrubCosign(val entry: PendingCoscrubDto?) : AccordSheet
    data object RemintTrustRoot : AccordSheet
    data object AdmitNode : AccordSheet
}
