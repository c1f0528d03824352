package ai.cynobex.mobile.shared.ui.screens.graph

/**
 * Categories a graph edge can belong to.
 */
enum class EdgeCategory { STEWARDSHIP, PARTNERSHIP, CONSENT, TRUST }
