/*
 * Wraps a label string and its color in an object that is itself a composable lambda, so it can be
 * passed wherever a @Composable () -> Unit slot is expected.
 */
package ai.cynobex.mobile.shared.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Key label text drawn in the key's color.
 */
internal class KeyLabelText(
    private val keyLabel: String,
    private val keyColor: Color
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The text is shown exactly as given, at 11 sp with 6 by 2 dp of padding.
        Text(
            text = keyLabel,
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
            fontSize = 11.sp,
            color = keyColor
        )
    }
}
