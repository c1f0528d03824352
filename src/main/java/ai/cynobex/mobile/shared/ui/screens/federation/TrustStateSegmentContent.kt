/*
 * Renders one segmented button per trust option inside a single-choice segmented row, selecting
 * the option equal to currentTrust. Both the button's click and the testableClickable handler call
 * onTrustChange with that option, but only while no change is in flight.
 */
package ai.cynobex.mobile.shared.ui.screens.federation

import ai.cynobex.mobile.shared.models.federation.PeerTrustState
import ai.cynobex.mobile.shared.platform.testableClickable
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * One segmented button per trust state; taps are ignored while a trust change is in flight.
 */
private class TrustStateSegmentContent(
    private val options: List<PeerTrustState>,
    private val currentTrust: PeerTrustState?,
    private val inFlight: Boolean,
    private val onTrustChange: (PeerTrustState) -> Unit,
) {
    @Composable
    operator fun invoke(scope: SingleChoiceSegmentedButtonRowScope) {
        // The index and the option count give itemShape each button's position in the row.
        options.forEachIndexed { index, state ->
            val isCurrent = state == currentTrust
            // Keying on inFlight rebuilds the lambda when it changes; a cached lambda would
            // otherwise keep a stale inFlight and let taps through.
            val onClick = remember(inFlight, onTrustChange, state) {
                {
                    if (!inFlight) {
                        onTrustChange(state)
                    }
                }
            }
            val onTestClick = remember(inFlight, onTrustChange, state) {
                {
                    if (!inFlight) {
                        onTrustChange(state)
                    }
                }
            }
            scope.SegmentedButton(
                selected = isCurrent,
                onClick = onClick,
                shape = SegmentedButtonDefaults.itemShape(index, options.size),
                modifier = Modifier.testableClickable("btn_trust_${state.wire}", onClick = onTestClick),
                label = { TrustStateItemLabel(state) },
            )
        }
    }
}
