/*
 * Holds a file-private constant whose value is the string "SafetyViewModel".
 */
package ai.cynobex.mobile.shared.viewmodels

private const val TAG = "SafetyViewModel"
