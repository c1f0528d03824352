/*
 * Renders one identity occurrence as a row: a device-class icon, a weighted text column with
 * label, shortened key id, badges and assertion time, then trailing Label and Revoke buttons. The
 * flags arrive as State holders and are read through .value inside invoke, so a change to
 * devicesUnsupported, busy or revoke recomposes this row. Each button only forwards the occurrence
 * key id to startLabel or askRevoke on the view model; the row itself decides just visibility and
 * enablement.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.models.federation.SelfOccurrence
import ai.cynobex.mobile.shared.platform.testable
import ai.cynobex.mobile.shared.platform.testableClickable
import ai.cynobex.mobile.shared.platform.testableWithHandler
import ai.cynobex.mobile.shared.viewmodels.IdentityManagementViewModel
import ai.cynobex.mobile.shared.viewmodels.RevokeState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Body of a single occurrence card: device icon, label / key id / badges,
 * and the Label and Revoke actions. Emits `identity_label_<occ>` /
 * `identity_revoked_<occ>` test tags.
 *
 * The Label action is hidden when `devicesUnsupported` is set; both actions
 * are disabled while `busy` is set, and Revoke also while a revoke is
 * working. Revoke is offered only on non-revoked occurrences.
 */
private class IdentityManagementOccurrenceContent(
    private val occ: SelfOccurrence,
    private val viewModel: IdentityManagementViewModel,
    private val devicesUnsupported: State<Boolean>,
    private val busy: State<Boolean>,
    private val revoke: State<RevokeState>,
) : @Composable () -> Unit {

  @Composable
  @Suppress("LongMethod") // structural composable — Row of device icon / column of badges / action buttons.
  override fun invoke() {
    Row(
        modifier = Modifier.fillMaxWidth().padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
      Icon(
          imageVector = deviceClassIcon(occ.deviceClass),
          contentDescription = occ.deviceClass,
          modifier = Modifier.size(22.dp),
          tint = MaterialTheme.colorScheme.primary,
      )
      Spacer(Modifier.width(10.dp))
      // Weight 1f lets the text column take all space left after the icon and buttons, which keeps
      // the buttons pinned to the end of the row.
      Column(modifier = Modifier.weight(1f)) {
        // Optional label; the row is omitted entirely when it is null.
        occ.label?.let { label ->
          Text(
              text = label,
              modifier =
                  Modifier.testable("identity_label_${occ.occurrenceKeyId}", description = label),
              fontSize = 14.sp,
              fontWeight = FontWeight.Bold,
          )
        }
        // Truncated key id: secondary when a label is shown, primary otherwise.
        Text(
            text = truncMid(occ.occurrenceKeyId),
            fontSize = if (occ.label != null) 11.sp else 13.sp,
            fontWeight = if (occ.label != null) FontWeight.Normal else FontWeight.Bold,
            fontFamily = FontFamily.Monospace,
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
          // The revoked flag is compared with true, so both false and null count as not revoked
          // here and in the Revoke check below.
          if (occ.revoked == true) {
            Surface(
                modifier =
                    Modifier.testable("identity_revoked_${occ.occurrenceKeyId}"),
                shape = RoundedCornerShape(6.dp),
                color = MaterialTheme.colorScheme.errorContainer,
            ) {
              Text(
                  "REVOKED",
                  modifier =
                      Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
                  fontSize = 10.sp,
                  fontWeight = FontWeight.Bold,
                  color = MaterialTheme.colorScheme.onErrorContainer,
              )
            }
            // The gap sits after the badge and exists only with it, so an unrevoked row starts
            // directly with the device class text.
            Spacer(Modifier.width(8.dp))
          }
          Text(
              text = occ.deviceClass,
              color = MaterialTheme.colorScheme.onSurfaceVariant,
              fontSize = 11.sp,
          )
          // This badge puts its gap before itself, since it always follows the device class text.
          if (occ.hasEncryptionPubkeys) {
            Spacer(Modifier.width(8.dp))
            Surface(
                shape = RoundedCornerShape(6.dp),
                color = MaterialTheme.colorScheme.tertiaryContainer,
            ) {
              Text(
                  "ENCRYPT-CAPABLE",
                  modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
                  fontSize = 10.sp,
                  fontWeight = FontWeight.Bold,
                  color = MaterialTheme.colorScheme.onTertiaryContainer,
              )
            }
          }
        }
        // The assertion time is shown as the raw string it arrives as, with no formatting; a null
        // value drops the line.
        occ.assertedAt?.let { ts ->
          Text(
              text = ts,
              color = MaterialTheme.colorScheme.onSurfaceVariant,
              fontSize = 10.sp,
          )
        }
      }
      // Reading devicesUnsupported here subscribes this row, so the Label button appears or
      // disappears as the flag changes.
      if (!devicesUnsupported.value) {
        val canLabel = !busy.value
        // Keyed on viewModel and occ, so the same lambda instance is reused across recompositions
        // until either changes; enablement is handled by canLabel rather than inside the lambda.
        val onLabel = remember(viewModel, occ) { { viewModel.startLabel(occ.occurrenceKeyId) } }
        TextButton(
            onClick = onLabel,
            modifier =
                Modifier.testableClickable(
                    "btn_identity_label_${occ.occurrenceKeyId}",
                    enabled = canLabel,
                    onAction = onLabel,
                ),
            enabled = canLabel,
        ) {
          Text("Label", color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
      }
      // Revoke: shown only on non-revoked occurrences.
      if (occ.revoked != true) {
        // Revoke is blocked both by the shared busy flag and while any revoke is in the Working
        // state, e.g. busy false with Working still gives false.
        val canRevoke = !busy.value && revoke.value !is RevokeState.Working
        // This handler checks canRevoke itself and is keyed on it, so a new lambda is built
        // whenever canRevoke flips and the test handler never calls askRevoke while revoke is
        // blocked.
        val revokeHandler = remember(canRevoke, viewModel, occ) { {
          if (canRevoke) viewModel.askRevoke(occ.occurrenceKeyId)
        } }
        // The click path relies on the button's enabled flag instead of an inner check, so this
        // lambda only needs rebuilding when viewModel or occ change.
        val onRevoke = remember(viewModel, occ) { { viewModel.askRevoke(occ.occurrenceKeyId) } }
        OutlinedButton(
            onClick = onRevoke,
            modifier =
                Modifier.testableWithHandler(
                    "btn_identity_revoke_${occ.occurrenceKeyId}",
                    enabled = canRevoke,
                    onAction = revokeHandler,
                ),
            enabled = canRevoke,
        ) {
          Text("Revoke", color = MaterialTheme.colorScheme.error)
        }
      }
    }
  }
}
