/*
 * Draws a wallet balance card from a WalletStatusResponse, with text colours taken from the
 * caller's textColor. The card is a centred column holding an icon, the balance, two badges and an
 * optional receive-only note. When conversion is on and a converted string exists, that string is
 * the headline and the raw balance with its currency becomes a smaller, dimmer line. Otherwise the
 * raw balance is the headline. Badge and note labels come from localizedString keys.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.localization.localizedString
import ai.cynobex.mobile.shared.ui.components.CYNOBEXIcons
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Balance card content showing wallet icon, balances, and currency info.
 */
@Composable
private fun WalletBalanceCardContent(
    showConversion: Boolean,
    convertedBalance: String?,
    textColor: Color,
    status: WalletStatusResponse,
) {
    // spacedBy puts the same 8.dp gap between every child, including the conditional receive-only
    // text, so no child needs its own spacer.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Wallet icon
        Icon(
            imageVector = CYNOBEXIcons.wallet,
            contentDescription = null,
            modifier = Modifier.size(48.dp),
            tint = Color.White,
        )

        // Balance display
        if (showConversion && convertedBalance != null) {
            // Both conditions must hold here. A null convertedBalance with showConversion true
            // falls to the else branch, so the headline is never blank.
            Text(
                text = convertedBalance,
                color = textColor,
                fontSize = 32.sp,
                fontWeight = FontWeight.Bold,
            )
            // The raw amount stays visible below the converted figure, at 16.sp and 0.7 alpha.
            Text(
                text = "${status.balance} ${status.currency}",
                color = textColor.copy(alpha = 0.7f),
                fontSize = 16.sp,
            )
        } else {
            // Joins balance and currency with one space, so a balance of 12.5 in currency XYZ
            // shows as "12.5 XYZ".
            Text(
                text = "${status.balance} ${status.currency}",
                color = textColor,
                fontSize = 32.sp,
                fontWeight = FontWeight.Bold,
            )
        }

        // Network and type badges
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Network badge
            Surface(
                shape = RoundedCornerShape(4.dp),
                color = textColor.copy(alpha = 0.1f),
            ) {
                // Only the first character is uppercased, so "mainnet" becomes "Mainnet". An empty
                // network string gives an empty badge.
                Text(
                    text = status.network.replaceFirstChar { it.uppercase() },
                    color = textColor.copy(alpha = 0.8f),
                    fontSize = 12.sp,
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                )
            }

            // Prehistoric/Historical badge
            Surface(
                shape = RoundedCornerShape(4.dp),
                color = textColor.copy(alpha = 0.1f),
            ) {
                // This is an exact, case-sensitive match. Any other value, including
                // "Prehistoric", takes the live label and colour.
                val isHistorical = status.paymentDataType == "prehistoric"
                Text(
                    text = when {
                        // hasData is tested first in both when blocks, so a wallet with no data
                        // shows the no-data label and dimmer colour even when its type is
                        // prehistoric.
                        !status.hasData -> localizedString("mobile.wallet_no_data")
                        isHistorical -> localizedString("mobile.wallet_historical")
                        else -> localizedString("mobile.wallet_live")
                    },
                    color = when {
                        !status.hasData -> textColor.copy(alpha = 0.6f)
                        // The historical badge uses a fixed opaque colour that does not depend on
                        // textColor, unlike the other two cases.
                        isHistorical -> Color(0xFFFFB74D)
                        else -> textColor.copy(alpha = 0.8f)
                    },
                    fontSize = 12.sp,
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                )
            }
        }

        // Receive-only indicator
        if (status.isReceiveOnly) {
            // This text appears only when isReceiveOnly is true, placed below the badges.
            Text(
                text = localizedString("mobile.wallet_receive_only"),
                color = textColor.copy(alpha = 0.8f),
                fontSize = 12.sp,
            )
        }
    }
}
