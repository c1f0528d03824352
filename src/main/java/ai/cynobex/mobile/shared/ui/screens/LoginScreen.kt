/*
 * Draws a sign-in form whose only local state is the typed username and password; every outcome
 * comes from the caller's parameters. Submitting hands both fields to onLocalLogin, and the
 * caller's loading flag disables the button and its test handler together. Status and error texts,
 * and the Google button, appear only when their parameters are non-null. The first-run setup
 * button is always shown.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.platform.testable
import ai.cynobex.mobile.shared.platform.testableWithHandler
import ai.cynobex.mobile.shared.ui.primitives.rememberTextInputDriver
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp

/**
 * Sign-in with username and password, the first-run setup button and, when the host offers it,
 * sign-in with Google.
 */
@Composable
fun LoginScreen(
    onLocalLogin: (String, String) -> Unit,
    isLoginLoading: Boolean,
    loginStatusMessage: String?,
    loginErrorMessage: String?,
    onFirstRunSetup: () -> Unit,
    onGoogleSignIn: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // Both fields are remembered locally and reach the caller only through submit; they reset when
    // the screen leaves composition.
    var username by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    // No validation happens here: empty strings are forwarded as typed, and the values are read at
    // click time.
    val submit = { onLocalLogin(username, password) }
    Column(
        modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("Sign in to the agent", style = MaterialTheme.typography.headlineSmall)
        // Each driver uses the same tag as its text field and updates the same state.
        rememberTextInputDriver("input_username", username) { username = it }
        OutlinedTextField(
            value = username,
            onValueChange = { username = it },
            label = { Text("Username") },
            singleLine = true,
            modifier = Modifier.width(320.dp).testable("input_username"),
        )
        rememberTextInputDriver("input_password", password) { password = it }
        // The password transformation only masks what is drawn; the stored value stays plain text.
        OutlinedTextField(
            value = password,
            onValueChange = { password = it },
            label = { Text("Password") },
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            modifier = Modifier.width(320.dp).testable("input_password"),
        )
        // The only guard against a second submit is the caller's isLoginLoading flag, passed to
        // both the button and the test handler.
        Button(
            onClick = submit,
            enabled = !isLoginLoading,
            modifier = Modifier.width(320.dp).testableWithHandler("btn_login", enabled = !isLoginLoading, onClick = submit),
        ) { Text("Log in") }
        // The spinner appears only while loading.
        if (isLoginLoading) CircularProgressIndicator()
        // Status and error are independent, so both can show at once if the caller sets both.
        loginStatusMessage?.let { Text(it, Modifier.testable("text_login_status")) }
        loginErrorMessage?.let { Text(it, Modifier.testable("text_login_error"), color = MaterialTheme.colorScheme.error) }
        // A null handler hides the Google option entirely.
        onGoogleSignIn?.let {
            OutlinedButton(onClick = it, modifier = Modifier.width(320.dp).testableWithHandler("btn_google_sign_in", onClick = it)) {
                Text("Sign in with Google")
            }
        }
        TextButton(onClick = onFirstRunSetup, modifier = Modifier.testableWithHandler("btn_first_run_setup", onClick = onFirstRunSetup)) {
            Text("First run? Set up the agent")
        }
    }
}
