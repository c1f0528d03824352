package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.platform.writeTextFile
import ai.cynobex.mobile.shared.viewmodels.AccordCeremonyViewModel

/**
 * Writes the ceremony genesis JSON into `dir` via the platform `writeTextFile`
 * seam and reports the outcome as a notice on the view model. The saved or
 * failed template has its `{dir}` placeholder replaced with the target
 * directory; a failed write is flagged as an error.
 */
suspend fun saveAccordGenesis(
    dir: String,
    genesisJson: String,
    viewModel: AccordCeremonyViewModel,
    savedTpl: String,
    saveFailedTpl: String,
) {
    val ok = writeTextFile(dir, "humanity_accord_genesis.json", genesisJson)
    // The error flag is true only when the write failed. String.replace swaps every "{dir}" in the
    // chosen template.
    viewModel.setExternalNotice(
        (if (ok) savedTpl else saveFailedTpl).replace("{dir}", dir),
        !ok,
    )
}
