package ai.cynobex.desktop

import androidx.compose.ui.window.application

/** Starts the desktop program: one "CYNOBEX Agent" window hosting CYNOBEXApp. */
fun main() {
    application(content = `ComposableSingletons$MainKt`.`lambda-2`)
}
