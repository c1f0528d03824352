/*
 * Plain value holder pairing a token and key, with detail allowed to be null.
 */
package ai.cynobex.mobile.shared.models.chat

data class UnopenedText(
    val token: String,
    val key: String,
    val detail: String?,
)
