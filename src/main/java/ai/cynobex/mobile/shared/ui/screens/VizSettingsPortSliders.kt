/*
 * Renders three slider rows for the port settings of the cell visualisation, each bound to one
 * field of the shared CellVizConfig state. Each change copies config.value with only that field
 * replaced and hands the result to viewModel.updateCellVizConfig, so each edit starts from
 * whatever the state holds when it fires.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.ui.screens.graph.CellVizConfig
import ai.cynobex.mobile.shared.viewmodels.SettingsViewModel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/**
 * Port knobs: radius, segment margin, and the inactive-port alpha.
 */
@Composable
private fun VizSettingsPortSliders(
    viewModel: SettingsViewModel,
    config: State<CellVizConfig>,
) {
    // The lambda reads config.value at call time, so edits made by the other rows are kept.
    FloatSliderRow(
        testTag = "viz_settings_portRadiusPx",
        label = "Port radius",
        value = config.value.portRadiusPx,
        min = 6f, max = 30f, unit = "px",
        decimals = 1,
        onChange = { viewModel.updateCellVizConfig(config.value.copy(portRadiusPx = it)) },
    )
    // Bounded to 0..20 and labelled in degrees.
    FloatSliderRow(
        testTag = "viz_settings_portSegmentMarginDeg",
        label = "Port segment margin",
        value = config.value.portSegmentMarginDeg,
        min = 0f, max = 20f, unit = "°",
        decimals = 1,
        onChange = { viewModel.updateCellVizConfig(config.value.copy(portSegmentMarginDeg = it)) },
    )
    // The empty unit is used because alpha is a plain factor, with a floor of 0.10.
    FloatSliderRow(
        testTag = "viz_settings_portInactiveAlpha",
        label = "Inactive-port alpha",
        value = config.value.portInactiveAlpha,
        min = 0.10f, max = 1.0f, unit = "",
        decimals = 2,
        onChange = { viewModel.updateCellVizConfig(config.value.copy(portInactiveAlpha = it)) },
    )
}
