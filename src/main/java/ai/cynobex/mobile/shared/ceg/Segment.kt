package ai.cynobex.mobile.shared.ceg

import androidx.compose.runtime.Immutable

/** A colorized segment of a displayed name. */
@Immutable
data class Segment(
    val segment: String,
    val cls: SegmentClass,
)
