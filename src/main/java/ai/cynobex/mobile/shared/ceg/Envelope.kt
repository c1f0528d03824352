package ai.cynobex.mobile.shared.ceg

/** The CEG envelope member set. Labels/glosses are stored as dotted keys. */
object Envelope {
    /**
     * The second argument is the wire key, which may differ from the Kotlin name, as consent:scope
     * does for consentScope.
     */
    val subjectKeyIds: EnvelopeMember = EnvelopeMember(
        "subjectKeyIds", "subject_key_ids", "2.1",
        "ceg.envelope.subject_key_ids.label",
        "ceg.envelope.subject_key_ids.gloss")

    val attestingKeyId: EnvelopeMember = EnvelopeMember(
        "attestingKeyId", "attesting_key_id", "2.1",
        "ceg.envelope.attesting_key_id.label",
        "ceg.envelope.attesting_key_id.gloss")

    /** Recipient cohort scope. */
    val cohortScope: EnvelopeMember = EnvelopeMember(
        "cohortScope", "cohort_scope", "2.3.3",
        "ceg.envelope.cohort_scope.label",
        "ceg.envelope.cohort_scope.gloss")

    /** What the attestation is about (a dimension code). */
    val dimension: EnvelopeMember = EnvelopeMember(
        "dimension", "dimension", "2.1",
        "ceg.envelope.dimension.label",
        "ceg.envelope.dimension.gloss")

    /** Declared consent scope. */
    val consentScope: EnvelopeMember = EnvelopeMember(
        "consentScope", "consent:scope", "3.3.1",
        "ceg.envelope.consent_scope.label",
        "ceg.envelope.consent_scope.gloss")

    /**
     * Lists every member declared above. A new member must also be added here, or anything
     * iterating all will skip it.
     */
    val all: List<EnvelopeMember> =
        listOf(subjectKeyIds, attestingKeyId, cohortScope, dimension,
            consentScope)
}
