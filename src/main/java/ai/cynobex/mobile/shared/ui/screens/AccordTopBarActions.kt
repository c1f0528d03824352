/*
 * Renders a plus icon button that sets a shared boolean flag, and a menu of attestation entries
 * whose visibility follows that flag; dismissing the menu clears the flag again. Most entries only
 * write a new AccordSheet value into sheet state owned by the caller, while the found and confer
 * entries call the callbacks passed in instead. The family state is read while the list is built
 * to set the third argument of those two entries, and it is true for exactly one of them at a
 * time.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.models.federation.AccordFamilyDto
import ai.cynobex.mobile.shared.platform.testableClickable
import ai.cynobex.mobile.shared.ui.components.NewAttestationAction
import ai.cynobex.mobile.shared.ui.components.NewAttestationMenu
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

// Top bar actions of the accord screen: a "new" button that opens the attestation menu.
@Composable
internal fun RowScope.AccordTopBarActions(
    newMenu: MutableState<Boolean>,
    onStartCeremony: () -> Unit,
    onConferDuty: () -> Unit,
    sheet: MutableState<AccordSheet>,
    family: State<AccordFamilyDto?>,
) {
    Box {
        IconButton(
            onClick = {
                newMenu.value = true
            },
            modifier = Modifier.testableClickable("btn_accord_new") {
                // The test-tag modifier repeats the onClick action, so both ways of opening set
                // the same flag.
                newMenu.value = true
            },
            content = {
                Icon(Icons.Default.Add, contentDescription = null)
            },
        )
        // Reading newMenu.value here subscribes this composition to the flag, so setting it true
        // or false recomposes the menu open or closed.
        NewAttestationMenu(
            expanded = newMenu.value,
            onDismiss = {
                newMenu.value = false
            },
            entries = buildList {
                // Each entry pairs an id with a string key, and its click only replaces
                // sheet.value with the chosen sheet.
                add(NewAttestationAction("admit_node", "mobile.accord_new_admit_node", onClick = {
                    sheet.value = AccordSheet.AdmitNode
                }))
                // AddCanonical and CoscrubCosign take an argument, which both entries here pass as
                // null.
                add(NewAttestationAction("add_canonical", "mobile.accord_new_add_canonical", onClick = {
                    sheet.value = AccordSheet.AddCanonical(null)
                }))
                add(NewAttestationAction("bless_ci_workers", "mobile.accord_new_bless_ci_workers", onClick = {
                    sheet.value = AccordSheet.BlessCiWorkers
                }))
                add(NewAttestationAction("remint_trust_root", "mobile.accord_new_remint_trust_root", onClick = {
                    sheet.value = AccordSheet.RemintTrustRoot
                }))
                add(NewAttestationAction("cosign_paste", "mobile.accord_new_cosign_paste", onClick = {
                    sheet.value = AccordSheet.CoscrubCosign(null)
                }))
                // Founding is only offered while no accord family exists yet
                add(NewAttestationAction("found_accord", "mobile.accord_new_found_accord", family.value == null, onClick = {
                    onStartCeremony()
                }))
                // Conferring a duty needs an existing accord family
                add(NewAttestationAction("confer_duty", "mobile.accord_new_confer_duty", family.value != null, onClick = {
                    onConferDuty()
                }))
                add(NewAttestationAction("drill", "mobile.accord_new_drill", onClick = {
                    sheet.value = AccordSheet.Drill
                }))
                add(NewAttestationAction("announce", "mobile.accord_new_announce", onClick = {
                    sheet.value = AccordSheet.Announce
                }))
                // Halt is the only entry built with destructive = true.
                add(NewAttestationAction("halt", "mobile.accord_new_halt", destructive = true, onClick = {
                    sheet.value = AccordSheet.Halt
                }))
            },
        )
    }
}
