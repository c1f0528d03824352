/*
 * Builds the Wise Authority rows of a lazy list: a status header, a loading row, and then either a
 * placeholder or one card per deferral. Tapping a card stores that deferral in the caller's
 * selectedDeferral state and sets showResolveDialog to true.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.api.DeferralData
import ai.cynobex.mobile.shared.api.WAStatusData
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState

/**
 * Extension function to add Wise Authority content to WiseAuthorityScreen's LazyColumn
 */
fun LazyListScope.wiseAuthorityListContent(
    deferrals: List<DeferralData>,
    waStatus: WAStatusData?,
    isLoading: Boolean,
    selectedDeferral: MutableState<DeferralData?>,
    showResolveDialog: MutableState<Boolean>,
) {
    // WA Status
    item {
        WaStatusHeader(waStatus = waStatus)
    }

    // Auto-refresh indicator
    item {
        // This row is added whatever isLoading is, so LoadingRow decides what it shows.
        LoadingRow(isLoading = isLoading)
    }

    // Deferred decisions list
    if (deferrals.isEmpty()) {
        // An empty list gives a single placeholder item and no cards.
        item {
            NoPendingDeferrals()
        }
    } else {
        items(
            items = deferrals,
        ) { deferral ->
            DeferralItemCard(
                deferral = deferral,
                onClick = {
                    selectedDeferral.value = deferral
                    showResolveDialog.value = true
                },
            )
        }
    }
}
