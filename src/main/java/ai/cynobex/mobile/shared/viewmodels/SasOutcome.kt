package ai.cynobex.mobile.shared.viewmodels

/** The three ways a SAS confirmation resolves. */
enum class SasOutcome { MATCH, MISMATCH, WITHDRAW }
