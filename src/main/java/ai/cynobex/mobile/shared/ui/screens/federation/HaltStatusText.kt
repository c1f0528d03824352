/*
 * Renders a bold message in the warning colour saying that a halt is active, tagged for tests as
 * txt_killswitch_halted. The class never checks whether a halt is really in force, so the caller
 * decides when to show it.
 */
package ai.cynobex.mobile.shared.ui.screens.federation

import ai.cynobex.mobile.shared.localization.localizedString
import ai.cynobex.mobile.shared.models.federation.AccordHaltStatusResponse
import ai.cynobex.mobile.shared.platform.testable
import ai.cynobex.mobile.shared.ui.theme.CYNOBEXColors
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class HaltStatusText(
    private val haltStatus: AccordHaltStatusResponse,
) {
    @Composable
    fun Content() {
        // A present invocationId is passed as the "id" argument of the invocation template, so an
        // id of abc yields that variant naming abc. If record is null or its invocationId is null,
        // the generic halt-active text is used instead.
        val msg = haltStatus.record?.invocationId
            ?.let { id ->
                localizedString(
                    "mobile.constitutional_halt_active_invocation",
                    "id",
                    id
                )
            }
            ?: localizedString("mobile.constitutional_halt_active")
        Text(
            msg,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp)
                .testable("txt_killswitch_halted"),
            color = CYNOBEXColors.StatusWarn,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
