package ai.cynobex.mobile.shared.models.federation

/** Structural consequence of an UNTRUST verdict. */
enum class UntrustConsequence { LAST_ROOT, OTHERS_REMAIN }
