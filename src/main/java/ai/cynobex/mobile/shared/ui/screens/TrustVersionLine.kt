package ai.cynobex.mobile.shared.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Content showing the CYNOBEXVerify version in the trust summary card. */
internal fun TrustVersionLine(
    version: String,
    textColor: Color
): @Composable () -> Unit = {
    Text(
        text = "CYNOBEXVerify v$version",
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
        color = textColor,
        fontSize = 12.sp
    )
}
