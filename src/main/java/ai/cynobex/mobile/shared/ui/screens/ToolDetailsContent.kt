/*
 * Renders the extra section of one tool entry from the single ToolInfoData passed at construction,
 * drawn as a padded column that opens with a divider and keeps 12 dp between children. Each later
 * block appears only when its data warrants it: cost when positive, the usage hint when not null,
 * and parameters when the list is neither null nor empty. Composable code draws it by calling the
 * instance like a function, and ToolParameterList draws the parameter rows.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.api.ToolInfoData
import ai.cynobex.mobile.shared.localization.localizedString
import ai.cynobex.mobile.shared.ui.theme.SemanticColors
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** Expanded details of a tool card: cost, usage hint and parameters. */
internal class ToolDetailsContent(private val tool: ToolInfoData) {
    /**
     * As an operator invoke, a holder of an instance named details draws it with details(scope)
     * from composable code, reading like an ordinary composable call.
     */
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
    ) {
        Column(
            modifier = Modifier.padding(top = 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            HorizontalDivider()
            // Zero or negative cost hides the whole row, so a cost of 0 shows no cost line, while
            // a cost of 5 shows the label beside "5 credits".
            if (tool.cost > 0) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        localizedString("mobile.tools_cost"),
                        style = MaterialTheme.typography.labelMedium,
                        fontWeight = FontWeight.Bold,
                    )
                    // The amount is followed by a literal word rather than a localized string and
                    // is tinted with the theme's warning colour.
                    Text(
                        "${tool.cost} credits",
                        style = MaterialTheme.typography.bodyMedium,
                        color = SemanticColors.default.warning,
                    )
                }
            }
            // Only null skips this block; an empty string still shows the bold label with blank
            // text beneath it.
            tool.whenToUse?.let { whenToUse ->
                Column(
                    verticalArrangement = Arrangement.Top,
                ) {
                    Text(
                        localizedString("mobile.tools_when_to_use"),
                        style = MaterialTheme.typography.labelMedium,
                        fontWeight = FontWeight.Bold,
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        whenToUse,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
            // takeIf maps an empty list to null, so both null and empty lists skip the header and
            // the tinted box instead of drawing an empty panel.
            tool.parameters?.takeIf { it.isNotEmpty() }?.let { parameters ->
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        localizedString("mobile.tools_parameters"),
                        style = MaterialTheme.typography.labelMedium,
                        fontWeight = FontWeight.Bold,
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // The rounded surfaceVariant background sets the parameter list apart from the
                    // surrounding content.
                    Surface(
                        shape = RoundedCornerShape(8.dp),
                        color = MaterialTheme.colorScheme.surfaceVariant,
                    ) {
                        ToolParameterList(params = parameters)
                    }
                }
            }
        }
    }
}
