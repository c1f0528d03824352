package ai.cynobex.mobile.shared.models.federation

import ai.cynobex.mobile.shared.ui.screens.ReadFailure

/**
 * UI-state wrapper for the YubiKey probe: still loading, loaded with a
 * [YubiKeyStatus], or failed with a [ReadFailure].
 */
sealed interface YubiKeyProbe {
    /**
     * Singleton with no payload, so every pending probe compares equal to it.
     */
    data object Loading : YubiKeyProbe
    data class Loaded(val status: YubiKeyStatus) : YubiKeyProbe
    data class Failed(val failure: ReadFailure) : YubiKeyProbe
}
