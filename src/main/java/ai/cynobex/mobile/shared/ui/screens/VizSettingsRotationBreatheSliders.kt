/*
 * Renders three slider rows that tune the rotation and breathing animation of the cell
 * visualisation, each tied to one CellVizConfig field. On change, each row copies the current
 * config.value with its own field replaced and passes it to viewModel.updateCellVizConfig, so all
 * three write through the same state and leave the other fields as they were.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.ui.screens.graph.CellVizConfig
import ai.cynobex.mobile.shared.viewmodels.SettingsViewModel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/**
 * Rotation + breathe knobs. Speed of rotation is in degrees/sec;
 * breathing period in seconds + scale amplitude without a unit.
 */
@Composable
private fun VizSettingsRotationBreatheSliders(
    viewModel: SettingsViewModel,
    config: State<CellVizConfig>,
) {
    // A minimum of 0 lets rotation be set to no movement at all.
    FloatSliderRow(
        testTag = "viz_settings_rotationDegPerSec",
        label = "Rotation speed",
        value = config.value.rotationDegPerSec,
        min = 0f, max = 45f, unit = "°/sec",
        decimals = 1,
        onChange = { viewModel.updateCellVizConfig(config.value.copy(rotationDegPerSec = it)) },
    )
    // The period is in seconds, between 2 and 30.
    FloatSliderRow(
        testTag = "viz_settings_breathePeriodSec",
        label = "Breathing period",
        value = config.value.breathePeriodSec,
        min = 2f, max = 30f, unit = "s",
        decimals = 1,
        onChange = { viewModel.updateCellVizConfig(config.value.copy(breathePeriodSec = it)) },
    )
    // A tiny unitless range, 0..0.06, shown with three decimals so that steps such as 0.025 are
    // visible.
    FloatSliderRow(
        testTag = "viz_settings_breatheScaleAmp",
        label = "Breathing amplitude",
        value = config.value.breatheScaleAmp,
        min = 0f, max = 0.06f, unit = "",
        decimals = 3,
        onChange = { viewModel.updateCellVizConfig(config.value.copy(breatheScaleAmp = it)) },
    )
}
