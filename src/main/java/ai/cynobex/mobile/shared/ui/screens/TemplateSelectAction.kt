/*
 * Zero-argument action that selects its captured template in the setup view model, by the
 * template's id.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.viewmodels.AgentTemplateInfo
import ai.cynobex.mobile.shared.viewmodels.SetupViewModel

internal class TemplateSelectAction(
    private val viewModel: SetupViewModel,
    private val template: AgentTemplateInfo
) : () -> Unit {
    override fun invoke() {
        viewModel.setSelectedTemplate(template.id)
    }
}
