package ai.cynobex.mobile.shared.viewmodels

import ai.cynobex.mobile.shared.models.federation.FederationPeerSASResponse

/**
 * What the SAS-confirmation screen can show for the peer's SAS words.
 * Only [Ready] carries words to verify; every other state is a non-success.
 */
sealed interface SasRead {
    /** Read in flight. */
    data object Loading : SasRead

    /** The peer's SAS words. */
    data class Ready(
        val sas: FederationPeerSASResponse,
    ) : SasRead {
        /** True only when the response explicitly reports it as verified. */
        val verified: Boolean get() = sas.verified == true
    }

    /** The peer is not in the federation directory, so there is nothing to verify. */
    data object NotInDirectory : SasRead

    /** The route needed to read the SAS is absent. */
    data class RouteAbsent(
        val detail: String?,
    ) : SasRead

    /** Every other failure. */
    data class Failed(
        val detail: String?,
    ) : SasRead
}
