package ai.cynobex.mobile.shared.viewmodels

import ai.cynobex.mobile.shared.models.federation.FamilyDto
import ai.cynobex.mobile.shared.ui.screens.HouseholdAct

//  Dispatch the typed act to the matching HouseholdsApi call.
private suspend fun HouseholdsViewModel.confirmHouseholdAct(
    act: HouseholdAct.OfHousehold,
    family: FamilyDto,
) {
    // Only Leave and Dissolve are dispatched; any exception from either call reaches the caller
    // uncaught.
    when (act) {
        HouseholdAct.Leave -> api.leave(family.familyId)
        HouseholdAct.Dissolve -> api.dissolveFamily(family.familyId)
    }
}
