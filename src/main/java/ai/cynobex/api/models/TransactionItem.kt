/*
 * Carries one transaction as a JSON record: its amount, currency, balance afterwards and optional
 * metadata.
 */
package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Snake_case keys map to fields through SerialName; the last three fields default to null, so
 * their keys may be missing when decoding, while every other key is required.
 */
@Serializable
data class TransactionItem(
    @SerialName("transaction_id") val transactionId: String,
    val type: String,
    @SerialName("amount_minor") val amountMinor: Int,
    val currency: String,
    val description: String,
    @SerialName("created_at") val createdAt: String,
    @SerialName("balance_after") val balanceAfter: Int,
    val metadata: Map<String, ResponseGetSystemStatusV1TransparencyStatusGetValue>? = null,
    @SerialName("transaction_type") val transactionType: String? = null,
    @SerialName("external_transaction_id") val externalTransactionId: String? = null
)
