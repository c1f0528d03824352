package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.platform.testable
import ai.cynobex.mobile.shared.platform.testableWithHandler
import ai.cynobex.mobile.shared.viewmodels.BillingViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A pack of credits for one of the agent's tools. */
data class CreditProduct(val productId: String, val toolName: String, val description: String?)

/** The user's credit balance and the credit products, each with its Buy button. */
@Composable
fun BillingScreen(
    viewModel: BillingViewModel,
    onPurchase: (CreditProduct) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val balance by viewModel.balance.collectAsState()
    val products by viewModel.products.collectAsState()
    val purchasing by viewModel.purchasing.collectAsState()
    val error by viewModel.error.collectAsState()
    val success by viewModel.success.collectAsState()
    Column(modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedButton(onClick = onBack, modifier = Modifier.testableWithHandler("btn_billing_back", onClick = onBack)) { Text("Back") }
        Text("Credits: ${balance ?: "..."}", Modifier.testable("text_balance"), style = MaterialTheme.typography.headlineSmall)
        error?.let { Text(it, Modifier.testable("text_billing_error"), color = MaterialTheme.colorScheme.error) }
        success?.let { Text(it, Modifier.testable("text_billing_success")) }
        LazyColumn(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            items(products, key = { it.productId }) { product ->
                Card(Modifier.fillMaxWidth()) {
                    Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                        Column(Modifier.weight(1f)) {
                            Text("Credits for ${product.toolName}", style = MaterialTheme.typography.titleSmall)
                            product.description?.let { Text(it) }
                        }
                        val buy = { onPurchase(product) }
                        Button(
                            onClick = buy,
                            enabled = purchasing == null,
                            modifier = Modifier.testableWithHandler("btn_buy_${product.productId}", enabled = purchasing == null, onClick = buy),
                        ) { Text(if (purchasing == product.productId) "Buying..." else "Buy") }
                    }
                }
            }
        }
    }
}
