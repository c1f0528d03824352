package ai.cynobex.mobile.shared.models.federation

/**
 * Sealed, so a when over these cases needs no else branch, and adding a case forces every such
 * when to handle it.
 */
sealed interface TrustRootFailure {
    /** The call is only allowed over loopback. */
    data class LoopbackOnly(val reasonId: String?) : TrustRootFailure

    /** Nothing on this node to import into. */
    data object NotOnThisNode : TrustRootFailure

    /** The trust root was refused, with an optional reason id and detail. */
    data class Refused(val reasonId: String?, val detail: String?) : TrustRootFailure

    /** Any other failure, with an optional detail. */
    data class Failed(val detail: String?) : TrustRootFailure
}
