/*
 * Lays out the trust-root import card inside a caller's column: heading text, a masked seed field,
 * an allegiance-from field, a file-picker button, a review button, then an optional too-large
 * notice and the import result. Every piece of state is hoisted, so the caller owns these holders
 * and this composable only writes the text, picker and refusal flags and reads importStage.
 * Pressing review passes the current seed text to viewModel.beginImport, and the stage it moves
 * through drives both the button and ImportResult.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.localization.localizedString
import ai.cynobex.mobile.shared.platform.PickTooLarge
import ai.cynobex.mobile.shared.ui.components.PickTooLargeNotice
import ai.cynobex.mobile.shared.ui.primitives.CynobexButton
import ai.cynobex.mobile.shared.ui.primitives.CynobexTextButton
import ai.cynobex.mobile.shared.ui.primitives.CynobexTextField
import ai.cynobex.mobile.shared.ui.theme.CynobexTokens
import ai.cynobex.mobile.shared.ui.theme.CynobexType
import ai.cynobex.mobile.shared.viewmodels.ImportStage
import ai.cynobex.mobile.shared.viewmodels.TrustRootViewModel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The import card content: a paste-seed field, an optional
 * allegiance-from field, a "choose file" picker, and the review trigger.
 */
@Composable
internal fun ColumnScope.TrustRootImportContent(
    type: CynobexType,
    tokens: CynobexTokens,
    seedText: MutableState<String>,
    allegianceFrom: MutableState<String>,
    viewModel: TrustRootViewModel,
    pickFile: MutableState<Boolean>,
    importStage: State<ImportStage>,
    pickRefused: MutableState<PickTooLarge?>,
) {
    Text(
        text = localizedString("mobile.trust_root_import_title"),
        style = type.title,
        color = tokens.ink,
    )
    Spacer(Modifier.height(4.dp))
    Text(
        text = localizedString("mobile.trust_root_import_body"),
        style = type.body,
        color = tokens.dim,
    )
    Spacer(Modifier.height(8.dp))
    // Each keystroke writes into the caller's seedText, so canReview below is recomputed from the
    // new text on the next recomposition.
    CynobexTextField(
        testTag = "input_trust_root_seed",
        value = seedText.value,
        onValueChange = { seedText.value = it },
        label = localizedString("mobile.trust_root_import_seed_hint"),
        mono = false,
        secure = true,
    )
    Spacer(Modifier.height(6.dp))
    CynobexTextField(
        testTag = "input_trust_root_allegiance_from",
        value = allegianceFrom.value,
        onValueChange = { allegianceFrom.value = it },
        label = localizedString("mobile.trust_root_import_allegiance_hint"),
    )
    Spacer(Modifier.height(8.dp))
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Only raises the pickFile flag; opening a picker is left to whatever observes it.
        CynobexTextButton(
            label = localizedString("mobile.trust_root_import_file_btn"),
            testTag = "btn_trust_root_seed_file",
            onClick = { pickFile.value = true },
        )
        // Blank text such as "   " disables review, and so does any text while the stage is
        // Sending, which keeps a second beginImport from starting during one in flight.
        val canReview =
            seedText.value.isNotBlank() && importStage.value !is ImportStage.Sending
        // The seed is read at click time, so the latest typed or picked text is what gets
        // imported.
        CynobexButton(
            label = localizedString("mobile.trust_root_import_review_btn"),
            testTag = "btn_trust_root_import_review",
            onClick = { viewModel.beginImport(seedText.value) },
            enabled = canReview,
        )
    }
    // Shown when a picked file was refused as too large.
    pickRefused.value?.let { refused ->
        PickTooLargeNotice(
            error = refused,
            testTag = "trust_root_pick_too_large",
            onDismiss = { pickRefused.value = null },
        )
    }
    // Reads importStage here, so the result area recomposes whenever the view model changes stage.
    ImportResult(stage = importStage.value)
}
