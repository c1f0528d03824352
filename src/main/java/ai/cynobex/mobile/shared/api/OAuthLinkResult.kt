package ai.cynobex.mobile.shared.api

/** Slim view of an OAuth link reply. */
data class OAuthLinkResult(

    val provider: String,

    val linked: Boolean,

    val isPrimary: Boolean,
)
