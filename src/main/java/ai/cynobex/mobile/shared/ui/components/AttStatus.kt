/*
 * Lists the six states an Attestation can hold in its status field.
 */
package ai.cynobex.mobile.shared.ui.components

enum class AttStatus { Active, Pending, Entrenched, Withdrawn, Superseded, Recanted }
