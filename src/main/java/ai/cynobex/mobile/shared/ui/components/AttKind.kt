/*
 * Enumerates the eight kinds an attestation can have, used by Attestation's kind field.
 */
package ai.cynobex.mobile.shared.ui.components

enum class AttKind { AccordFamily, Holder, Node, Canonical, Coscrub, Invocation, Message, Withdrawal }
