package ai.cynobex.mobile.shared.viewmodels

//  Run a side-effect then yield the matching Notice.
private suspend fun run(
    block: suspend () -> Unit,
    notice: HouseholdNotice,
): HouseholdNotice {
    // If block throws, no notice is returned.
    block()
    return notice
}
