package ai.cynobex.mobile.shared.ui.glyphs

/**
 * CYNOBEX geometric glyph vocabulary — Android Compose Multiplatform port.
 *
 * Authoring: all path data is on a 22×22 viewBox, stroke-only by default,
 * strokeWidth 1.75.
 *
 * Path notation:
 *   - Segments flagged `fill = true` are drawn filled; `stroke = false` skips the outline.
 *   - Dashed segments carry a `dashArray` value (dash / gap intervals).
 */

/** Viewbox size — all coordinates are on a 0..22 grid. */
const val GLYPH_VIEWBOX: Float = 22f

/** Default stroke width on the viewbox grid. */
const val GLYPH_STROKE: Float = 1.75f

/**
 * Map of each glyph name to its segment list.
 *
 * Each glyph is identified by [GlyphName].
 */
val GLYPH_SEGMENTS: Map<GlyphName, List<GlyphSeg>> = mapOf(

    GlyphName.AGENT to listOf(
        GlyphSeg(d = "M11 2.5 L18 5.5 L18 11 C18 15 15 18 11 19.5 C7 18 4 15 4 11 L4 5.5 Z"),
        GlyphSeg(d = "M7.25 10 L14.75 10"),
        GlyphSeg(d = "M11 8 L11 13"),
        GlyphSeg(d = "M9 13 L13 13"),
    ),

    GlyphName.ARROW_FORWARD to listOf(
        GlyphSeg(d = "M5 11 L17 11"),
        GlyphSeg(d = "M12 5 L18 11 L12 17"),
    ),

    GlyphName.AUDIO_FILE to listOf(
        GlyphSeg(d = "M5 2.75 L14 2.75 L17.5 6.25 L17.5 19.25 L5 19.25 Z"),
        GlyphSeg(d = "M14 2.75 L14 6.25 L17.5 6.25"),
        GlyphSeg(d = "M8 11 L8 15"),
        GlyphSeg(d = "M11 9 L11 17"),
        GlyphSeg(d = "M14 11.5 L14 14.5"),
    ),

    GlyphName.AUDIT to listOf(
        GlyphSeg(d = "M4.5 2.75 L14.5 2.75 L17.5 5.75 L17.5 19.25 L4.5 19.25 Z"),
        GlyphSeg(d = "M14.5 2.75 L14.5 5.75 L17.5 5.75"),
        GlyphSeg(d = "M7.5 9.5 L14.5 9.5"),
        GlyphSeg(d = "M7.5 12.5 L14.5 12.5"),
        GlyphSeg(d = "M7.5 15.5 L11.5 15.5"),
    ),

    GlyphName.BLURRED to listOf(
        GlyphSeg(d = "M 3 4.5 L 19 4.5 L 19 17.5 L 3 17.5 Z"),
        GlyphSeg(d = "M4 9 L18 9", dashArray = floatArrayOf(1f, 2.6f)),
        GlyphSeg(d = "M4 12 L18 12", dashArray = floatArrayOf(1f, 2.6f)),
        GlyphSeg(d = "M4 15 L18 15", dashArray = floatArrayOf(1f, 2.6f)),
    ),

    GlyphName.BOOK to listOf(
        GlyphSeg(d = "M11 6 L11 18.5"),
        GlyphSeg(d = "M11 6 C11 6 9 4 5.5 4 L2.75 4 L2.75 16.5 L5.5 16.5 C9 16.5 11 18.5 11 18.5"),
        GlyphSeg(d = "M11 6 C11 6 13 4 16.5 4 L19.25 4 L19.25 16.5 L16.5 16.5 C13 16.5 11 18.5 11 18.5"),
    ),

    GlyphName.CHECK to listOf(
        GlyphSeg(d = "M5 11 L9.5 15.5 L17 7.5"),
    ),

    GlyphName.CIRCLE to listOf(
        GlyphSeg(d = "M 3.75 11 a 7.25 7.25 0 1 0 14.5 0 a 7.25 7.25 0 1 0 -14.5 0"),
    ),

    GlyphName.CIRCLE_FAMILY to listOf(
        GlyphSeg(d = "M3.5 10 L11 4 L18.5 10"),
        GlyphSeg(d = "M5.5 10 L5.5 18 L16.5 18 L16.5 10"),
        GlyphSeg(d = "M 9.25 14 a 1.75 1.75 0 1 0 3.5 0 a 1.75 1.75 0 1 0 -3.5 0", fill = true, stroke = false),
    ),

    GlyphName.CIRCLE_NEIGHBOURS to listOf(
        GlyphSeg(d = "M 3.25 7 a 2.25 2.25 0 1 0 4.5 0 a 2.25 2.25 0 1 0 -4.5 0"),
        GlyphSeg(d = "M 14.25 7 a 2.25 2.25 0 1 0 4.5 0 a 2.25 2.25 0 1 0 -4.5 0"),
        GlyphSeg(d = "M 8.75 16 a 2.25 2.25 0 1 0 4.5 0 a 2.25 2.25 0 1 0 -4.5 0"),
        GlyphSeg(d = "M7.75 7 L14.25 7"),
        GlyphSeg(d = "M6.75 9 L9.75 14"),
        GlyphSeg(d = "M15.25 9 L12.25 14"),
    ),

    GlyphName.CIRCLE_ORGS to listOf(
        GlyphSeg(d = "M3 19 L3 8 L10 8 L10 19"),
        GlyphSeg(d = "M10 19 L10 4 L19 4 L19 19"),
        GlyphSeg(d = "M13 8 L16 8"),
        GlyphSeg(d = "M13 12 L16 12"),
        GlyphSeg(d = "M6 12 L7 12"),
        GlyphSeg(d = "M6 15.5 L7 15.5"),
    ),

    GlyphName.CIRCLE_SELF to listOf(
        GlyphSeg(d = "M 8.5 11 a 2.5 2.5 0 1 0 5 0 a 2.5 2.5 0 1 0 -5 0", fill = true, stroke = false),
        GlyphSeg(d = "M 4 11 a 7 7 0 1 0 14 0 a 7 7 0 1 0 -14 0"),
    ),

    GlyphName.CONTENT_WARNING to listOf(
        GlyphSeg(d = "M7.5 3 L14.5 3 L19 7.5 L19 14.5 L14.5 19 L7.5 19 L3 14.5 L3 7.5 Z"),
        GlyphSeg(d = "M11 7 L11 12"),
        GlyphSeg(d = "M 10.25 14 L 11.75 14 L 11.75 15.5 L 10.25 15.5 Z", fill = true, stroke = false),
    ),

    GlyphName.DATE_RANGE to listOf(
        GlyphSeg(d = "M3.5 5 L18.5 5 L18.5 18.5 L3.5 18.5 Z"),
        GlyphSeg(d = "M3.5 9 L18.5 9"),
        GlyphSeg(d = "M7 3 L7 6"),
        GlyphSeg(d = "M15 3 L15 6"),
        GlyphSeg(d = "M 6.5 11.5 L 8.5 11.5 L 8.5 13.5 L 6.5 13.5 Z", fill = true, stroke = false),
        GlyphSeg(d = "M 10 11.5 L 12 11.5 L 12 13.5 L 10 13.5 Z", fill = true, stroke = false),
        GlyphSeg(d = "M 13.5 11.5 L 15.5 11.5 L 15.5 13.5 L 13.5 13.5 Z", fill = true, stroke = false),
        GlyphSeg(d = "M 6.5 15 L 8.5 15 L 8.5 17 L 6.5 17 Z", fill = true, stroke = false),
        GlyphSeg(d = "M 10 15 L 12 15 L 12 17 L 10 17 Z", fill = true, stroke = false),
    ),

    GlyphName.DEFER to listOf(
        GlyphSeg(d = "M3 7 L10.5 7"),
        GlyphSeg(d = "M7.5 3.75 L10.75 7 L7.5 10.25"),
        GlyphSeg(d = "M 12.75 7 a 2.75 2.75 0 1 0 5.5 0 a 2.75 2.75 0 1 0 -5.5 0"),
        GlyphSeg(d = "M11 18.5 C11 15.75 13 14 15.5 14 C18 14 20 15.75 20 18.5"),
    ),

    GlyphName.DELETE to listOf(
        GlyphSeg(d = "M4 6 L18 6"),
        GlyphSeg(d = "M8 6 L8 4 L14 4 L14 6"),
        GlyphSeg(d = "M5.5 6 L6.5 19 L15.5 19 L16.5 6"),
        GlyphSeg(d = "M9 9 L9 16"),
        GlyphSeg(d = "M13 9 L13 16"),
    ),

    GlyphName.DEVICES to listOf(
        GlyphSeg(d = "M 2.5 4.5 L 14.5 4.5 L 14.5 13.5 L 2.5 13.5 Z"),
        GlyphSeg(d = "M5.5 17 L11.5 17"),
        GlyphSeg(d = "M8.5 13.5 L8.5 17"),
        GlyphSeg(d = "M 15.5 9 L 19.5 9 L 19.5 18 L 15.5 18 Z"),
    ),

    GlyphName.DIAMOND to listOf(
        GlyphSeg(d = "M11 2.5 L19.5 11 L11 19.5 L2.5 11 Z"),
        GlyphSeg(d = "M11 6.75 L15.25 11 L11 15.25 L6.75 11 Z"),
    ),

    GlyphName.DOWNLOAD to listOf(
        GlyphSeg(d = "M3.5 14 L3.5 18.5 L18.5 18.5 L18.5 14"),
        GlyphSeg(d = "M11 3 L11 14"),
        GlyphSeg(d = "M6 9 L11 14 L16 9"),
    ),

    GlyphName.ERROR to listOf(
        GlyphSeg(d = "M7 3 L15 3 L19 7 L19 15 L15 19 L7 19 L3 15 L3 7 Z"),
        GlyphSeg(d = "M8 8 L14 14"),
        GlyphSeg(d = "M14 8 L8 14"),
    ),

    GlyphName.FEDCODE to listOf(
        GlyphSeg(d = "M3 7.5 L3 3 L7.5 3"),
        GlyphSeg(d = "M14.5 3 L19 3 L19 7.5"),
        GlyphSeg(d = "M19 14.5 L19 19 L14.5 19"),
        GlyphSeg(d = "M7.5 19 L3 19 L3 14.5"),
        GlyphSeg(d = "M 7 7 L 15 7 L 15 15 L 7 15 Z"),
    ),

    GlyphName.FILE to listOf(
        GlyphSeg(d = "M5 2.75 L14 2.75 L17.5 6.25 L17.5 19.25 L5 19.25 Z"),
        GlyphSeg(d = "M14 2.75 L14 6.25 L17.5 6.25"),
    ),

    GlyphName.FILE_GONE to listOf(
        GlyphSeg(d = "M5 2.75 L8 2.75", dashArray = floatArrayOf(3f, 2f)),
        GlyphSeg(d = "M5 2.75 L5 19.25 L17.5 19.25 L17.5 6.25 L14 2.75 L5 2.75", dashArray = floatArrayOf(3f, 2.4f)),
        GlyphSeg(d = "M8.5 9.5 L13.5 14.5"),
        GlyphSeg(d = "M13.5 9.5 L8.5 14.5"),
    ),

    // FILTER — funnel, drawn as a single closed stroke.
    GlyphName.FILTER to listOf(
        GlyphSeg(d = "M3.5 4 L18.5 4 L13 11 L13 18 L9 16.5 L9 11 Z"),
    ),

    GlyphName.GENERATED to listOf(
        GlyphSeg(d = "M 6 6 L 16 6 L 16 16 L 6 16 Z"),
        GlyphSeg(d = "M9 2.75 L9 6"),
        GlyphSeg(d = "M13 2.75 L13 6"),
        GlyphSeg(d = "M9 16 L9 19.25"),
        GlyphSeg(d = "M13 16 L13 19.25"),
        GlyphSeg(d = "M2.75 9 L6 9"),
        GlyphSeg(d = "M2.75 13 L6 13"),
        GlyphSeg(d = "M16 9 L19.25 9"),
        GlyphSeg(d = "M16 13 L19.25 13"),
    ),

    GlyphName.GLOBE to listOf(
        GlyphSeg(d = "M 3.25 11 a 7.75 7.75 0 1 0 15.5 0 a 7.75 7.75 0 1 0 -15.5 0"),
        GlyphSeg(d = "M3.25 11 L18.75 11"),
        GlyphSeg(d = "M11 3.25 L11 18.75"),
        GlyphSeg(d = "M11 3.25 C7.5 7 7.5 15 11 18.75"),
        GlyphSeg(d = "M11 3.25 C14.5 7 14.5 15 11 18.75"),
    ),

    GlyphName.GRAPH to listOf(
        GlyphSeg(d = "M 3.25 5.5 a 2.25 2.25 0 1 0 4.5 0 a 2.25 2.25 0 1 0 -4.5 0"),
        GlyphSeg(d = "M 14.25 5.5 a 2.25 2.25 0 1 0 4.5 0 a 2.25 2.25 0 1 0 -4.5 0"),
        GlyphSeg(d = "M 8.75 16.5 a 2.25 2.25 0 1 0 4.5 0 a 2.25 2.25 0 1 0 -4.5 0"),
        GlyphSeg(d = "M7.75 5.5 L14.25 5.5"),
        GlyphSeg(d = "M6.75 7.5 L9.75 14.5"),
        GlyphSeg(d = "M15.25 7.5 L12.25 14.5"),
    ),

    GlyphName.HOLD to listOf(
        GlyphSeg(d = "M 3.5 3.5 L 18.5 3.5 L 18.5 18.5 L 3.5 18.5 Z"),
        GlyphSeg(d = "M9 8 L9 14"),
        GlyphSeg(d = "M13 8 L13 14"),
    ),

    GlyphName.HOLDERS to listOf(
        GlyphSeg(d = "M 2.5 6 L 11.5 6 L 11.5 17 L 2.5 17 Z"),
        GlyphSeg(d = "M5.5 3.5 L14.5 3.5 L14.5 14"),
        GlyphSeg(d = "M8.5 6.5 L17.5 6.5 L17.5 17.5 L8.5 17.5"),
    ),

    GlyphName.HOME to listOf(
        GlyphSeg(d = "M3 10 L11 3 L19 10 L19 19 L13 19 L13 13 L9 13 L9 19 L3 19 Z"),
    ),

    GlyphName.IDENTITY to listOf(
        GlyphSeg(d = "M11 2.25 L19.75 11 L11 19.75 L2.25 11 Z"),
        GlyphSeg(d = "M11 6.5 L15.5 11 L11 15.5 L6.5 11 Z"),
        GlyphSeg(d = "M 9.9 11 a 1.1 1.1 0 1 0 2.2 0 a 1.1 1.1 0 1 0 -2.2 0", fill = true, stroke = false),
    ),

    GlyphName.INFO to listOf(
        GlyphSeg(d = "M3.5 3.5 L18.5 3.5 L18.5 18.5 L3.5 18.5 Z"),
        GlyphSeg(d = "M 10.25 6 L 11.75 6 L 11.75 7.5 L 10.25 7.5 Z", fill = true, stroke = false),
        GlyphSeg(d = "M11 10 L11 16"),
        GlyphSeg(d = "M9 10 L11 10"),
        GlyphSeg(d = "M9 16 L13 16"),
    ),

    GlyphName.INSTRUCTIONS to listOf(
        GlyphSeg(d = "M3.5 5.75 L4.5 5 L4.5 8.25"),
        GlyphSeg(d = "M3.5 8.25 L5.25 8.25"),
        GlyphSeg(d = "M3.25 12.5 L4 12 L5 12 L5 13 L3.25 14.5 L5.25 14.5"),
        GlyphSeg(d = "M3.5 18 L4.5 17.25 L5 17.75 L4.25 18.5 L5 19.25 L4.5 19.75 L3.5 19"),
        GlyphSeg(d = "M8 6.25 L18.5 6.25"),
        GlyphSeg(d = "M8 12.25 L18.5 12.25"),
        GlyphSeg(d = "M8 18.25 L18.5 18.25"),
    ),

    GlyphName.INVITE to listOf(
        GlyphSeg(d = "M3 5.5 L19 5.5 L19 16.5 L3 16.5 Z"),
        GlyphSeg(d = "M3 5.5 L11 12 L19 5.5"),
    ),

    GlyphName.KEY to listOf(
        GlyphSeg(d = "M 4 8.25 a 3.5 3.5 0 1 0 7 0 a 3.5 3.5 0 1 0 -7 0"),
        GlyphSeg(d = "M9.75 10.5 L17.5 18.25"),
        GlyphSeg(d = "M14.25 15 L16 13.25"),
        GlyphSeg(d = "M16.25 17 L18 15.25"),
    ),

    GlyphName.LOCK to listOf(
        GlyphSeg(d = "M 4 10 L 18 10 L 18 19 L 4 19 Z"),
        GlyphSeg(d = "M7 10 L7 7 C7 5 8.75 3 11 3 C13.25 3 15 5 15 7 L15 10"),
        GlyphSeg(d = "M 10.25 13.25 L 11.75 13.25 L 11.75 15.75 L 10.25 15.75 Z", fill = true, stroke = false),
    ),

    GlyphName.MAP_PIN to listOf(
        GlyphSeg(d = "M11 19 C11 19 4.5 13.5 4.5 9 C4.5 5.5 7.4 2.75 11 2.75 C14.6 2.75 17.5 5.5 17.5 9 C17.5 13.5 11 19 11 19 Z"),
        GlyphSeg(d = "M8.75 7.75 L11 6.5 L13.25 7.75 L13.25 10.25 L11 11.5 L8.75 10.25 Z"),
    ),

    GlyphName.MEMORY to listOf(
        GlyphSeg(d = "M3.5 6 L18.5 6 L18.5 16 L3.5 16 Z"),
        GlyphSeg(d = "M3.5 9.5 L18.5 9.5"),
        GlyphSeg(d = "M3.5 12.5 L18.5 12.5"),
        GlyphSeg(d = "M6.5 4 L6.5 6"),
        GlyphSeg(d = "M10 4 L10 6"),
        GlyphSeg(d = "M13.5 4 L13.5 6"),
        GlyphSeg(d = "M6.5 16 L6.5 18"),
        GlyphSeg(d = "M10 16 L10 18"),
        GlyphSeg(d = "M13.5 16 L13.5 18"),
    ),

    GlyphName.NEW_GROUP to listOf(
        GlyphSeg(d = "M 5 7.5 a 3 3 0 1 0 6 0 a 3 3 0 1 0 -6 0"),
        GlyphSeg(d = "M2.5 17.5 C2.5 14 5 12 8 12 C9.2 12 10.3 12.3 11.2 12.9"),
        GlyphSeg(d = "M15.5 12 L15.5 19"),
        GlyphSeg(d = "M12 15.5 L19 15.5"),
    ),

    GlyphName.NEWS to listOf(
        GlyphSeg(d = "M2.75 5.5 L15.5 5.5 L15.5 17.5 L2.75 17.5 Z"),
        GlyphSeg(d = "M15.5 8.5 L19.25 8.5 L19.25 15.5 C19.25 16.6 18.35 17.5 17.375 17.5 C16.4 17.5 15.5 16.6 15.5 15.5"),
        GlyphSeg(d = "M5.5 8.5 L12.75 8.5"),
        GlyphSeg(d = "M5.5 11.5 L12.75 11.5"),
        GlyphSeg(d = "M5.5 14.5 L9.5 14.5"),
    ),

    GlyphName.NOTE to listOf(
        GlyphSeg(d = "M2.75 10.5 L10.5 2.75 L19.25 2.75 L19.25 11.5 L11.5 19.25 Z"),
        GlyphSeg(d = "M 13.75 6.75 a 1.5 1.5 0 1 0 3 0 a 1.5 1.5 0 1 0 -3 0", fill = true, stroke = false),
    ),

    GlyphName.PERSON to listOf(
        GlyphSeg(d = "M 7.75 7.5 a 3.25 3.25 0 1 0 6.5 0 a 3.25 3.25 0 1 0 -6.5 0"),
        GlyphSeg(d = "M4 18.5 C4 14.75 7 12.5 11 12.5 C15 12.5 18 14.75 18 18.5"),
    ),

    GlyphName.PHOTO to listOf(
        GlyphSeg(d = "M 3 4.5 L 19 4.5 L 19 17.5 L 3 17.5 Z"),
        GlyphSeg(d = "M 6.25 9 a 1.5 1.5 0 1 0 3 0 a 1.5 1.5 0 1 0 -3 0"),
        GlyphSeg(d = "M3 14.5 L8 10.5 L12 14 L15 11.5 L19 15"),
    ),

    GlyphName.PULL_IN to listOf(
        GlyphSeg(d = "M19 5.5 L19 16.5", dashArray = floatArrayOf(2.5f, 2.5f)),
        GlyphSeg(d = "M16 11 L5 11"),
        GlyphSeg(d = "M9 7 L5 11 L9 15"),
        GlyphSeg(d = "M3 5.5 L3 16.5", dashArray = floatArrayOf(2.5f, 2.5f)),
    ),

    GlyphName.QUESTION to listOf(
        GlyphSeg(d = "M 3.25 11 a 7.75 7.75 0 1 0 15.5 0 a 7.75 7.75 0 1 0 -15.5 0"),
        GlyphSeg(d = "M8.25 8 C8.25 6 9.5 5 11 5 C12.75 5 14 6.25 14 8 C14 10 11 10.5 11 13"),
        GlyphSeg(d = "M 10.25 15 L 11.75 15 L 11.75 16.5 L 10.25 16.5 Z", fill = true, stroke = false),
    ),

    GlyphName.RECANT to listOf(
        GlyphSeg(d = "M4 6 L18 6"),
        GlyphSeg(d = "M4 10.5 L18 10.5"),
        GlyphSeg(d = "M4 15 L12 15"),
        GlyphSeg(d = "M3 18.5 L19 3.5"),
    ),

    GlyphName.RECEIPT to listOf(
        GlyphSeg(d = "M4.5 2.75 L17.5 2.75 L17.5 19.25 L14.5 17.5 L11 19.25 L7.5 17.5 L4.5 19.25 Z"),
        GlyphSeg(d = "M7.5 7.5 L14.5 7.5"),
        GlyphSeg(d = "M7.5 11 L14.5 11"),
        GlyphSeg(d = "M7.5 14 L11 14"),
    ),

    GlyphName.REFRESH to listOf(
        GlyphSeg(d = "M17.5 5.5 L17.5 9.5 L13.5 9.5"),
        GlyphSeg(d = "M17.5 9.5 C16 6 12.75 4 9.75 4.5 C6 5.25 3.5 8.5 3.75 12.25 C4 16 7 18.5 10.75 18.5 C13.75 18.5 16.25 16.5 17.25 13.75"),
    ),

    GlyphName.ROOT to listOf(
        GlyphSeg(d = "M11 2.75 L11 8"),
        GlyphSeg(d = "M6 12 L11 8 L16 12"),
        GlyphSeg(d = "M6 12 L6 19.25"),
        GlyphSeg(d = "M11 8 L11 19.25"),
        GlyphSeg(d = "M16 12 L16 19.25"),
    ),

    GlyphName.SAFETY to listOf(
        GlyphSeg(d = "M11 2.5 L18.25 5 L18.25 11 C18.25 15.25 15 18.5 11 19.75 C7 18.5 3.75 15.25 3.75 11 L3.75 5 Z"),
        GlyphSeg(d = "M11 7.75 L14 11 L11 14.25 L8 11 Z"),
    ),

    GlyphName.SAFETY_NUM to listOf(
        GlyphSeg(d = "M 3 4.5 L 19 4.5 L 19 17.5 L 3 17.5 Z"),
        GlyphSeg(d = "M6 9 L9 9"),
        GlyphSeg(d = "M11 9 L14 9"),
        GlyphSeg(d = "M16 9 L16.5 9"),
        GlyphSeg(d = "M6 13 L9 13"),
        GlyphSeg(d = "M11 13 L14 13"),
        GlyphSeg(d = "M16 13 L16.5 13"),
    ),

    GlyphName.SEALED to listOf(
        GlyphSeg(d = "M5 2.75 L14 2.75 L17.5 6.25 L17.5 19.25 L5 19.25 Z"),
        GlyphSeg(d = "M14 2.75 L14 6.25 L17.5 6.25"),
        GlyphSeg(d = "M 8 12 L 14 12 L 14 16.5 L 8 16.5 Z"),
        GlyphSeg(d = "M9.5 12 L9.5 10.5 C9.5 9.4 10.2 8.75 11 8.75 C11.8 8.75 12.5 9.4 12.5 10.5 L12.5 12"),
    ),

    GlyphName.SEARCH to listOf(
        GlyphSeg(d = "M 4 9.25 a 5.25 5.25 0 1 0 10.5 0 a 5.25 5.25 0 1 0 -10.5 0"),
        GlyphSeg(d = "M13.25 13.25 L18.25 18.25"),
    ),

    GlyphName.SEND to listOf(
        GlyphSeg(d = "M3 3 L19 11 L3 19 L5 11 Z"),
        GlyphSeg(d = "M5 11 L12 11"),
    ),

    GlyphName.SETTINGS to listOf(
        GlyphSeg(d = "M 8.25 11 a 2.75 2.75 0 1 0 5.5 0 a 2.75 2.75 0 1 0 -5.5 0"),
        GlyphSeg(d = "M11 3 L11 5.5"),
        GlyphSeg(d = "M11 16.5 L11 19"),
        GlyphSeg(d = "M3 11 L5.5 11"),
        GlyphSeg(d = "M16.5 11 L19 11"),
        GlyphSeg(d = "M5.5 5.5 L7.25 7.25"),
        GlyphSeg(d = "M14.75 14.75 L16.5 16.5"),
        GlyphSeg(d = "M5.5 16.5 L7.25 14.75"),
        GlyphSeg(d = "M14.75 7.25 L16.5 5.5"),
    ),

    GlyphName.SHARE_OUT to listOf(
        GlyphSeg(d = "M3 5.5 L3 16.5", dashArray = floatArrayOf(2.5f, 2.5f)),
        GlyphSeg(d = "M6 11 L17 11"),
        GlyphSeg(d = "M13 7 L17 11 L13 15"),
        GlyphSeg(d = "M19 5.5 L19 16.5", dashArray = floatArrayOf(2.5f, 2.5f)),
    ),

    GlyphName.SORT to listOf(
        GlyphSeg(d = "M6 4 L6 18"),
        GlyphSeg(d = "M3 15 L6 18 L9 15"),
        GlyphSeg(d = "M12 6 L19 6"),
        GlyphSeg(d = "M12 11 L17 11"),
        GlyphSeg(d = "M12 16 L15 16"),
    ),

    GlyphName.SPEAK_UP to listOf(
        GlyphSeg(d = "M5 2.75 L5 19.25"),
        GlyphSeg(d = "M5 3.75 L17 3.75 L14 8 L17 12.25 L5 12.25"),
    ),

    GlyphName.STOP to listOf(
        GlyphSeg(d = "M 4.5 4.5 L 17.5 4.5 L 17.5 17.5 L 4.5 17.5 Z"),
    ),

    GlyphName.SUCCESS to listOf(
        GlyphSeg(d = "M3.5 3.5 L18.5 3.5 L18.5 18.5 L3.5 18.5 Z"),
        GlyphSeg(d = "M6.5 11 L9.5 14 L15.5 8"),
    ),

    GlyphName.SYNC to listOf(
        GlyphSeg(d = "M4.5 9.5 C5.5 6.25 8.5 4 12 4 C14.5 4 16.75 5.25 18 7.25"),
        GlyphSeg(d = "M18 3.5 L18 7.5 L14 7.5"),
        GlyphSeg(d = "M17.5 12.5 C16.5 15.75 13.5 18 10 18 C7.5 18 5.25 16.75 4 14.75"),
        GlyphSeg(d = "M4 18.5 L4 14.5 L8 14.5"),
    ),

    GlyphName.TASK to listOf(
        GlyphSeg(d = "M3.5 3.5 L13 3.5 L13 6 L18.5 6 L18.5 18.5 L3.5 18.5 Z"),
        GlyphSeg(d = "M7 12 L10 15 L15 9.5"),
    ),

    GlyphName.TELEMETRY to listOf(
        GlyphSeg(d = "M3.5 3.5 L3.5 18.5 L18.5 18.5"),
        GlyphSeg(d = "M7 14.5 L7 18.5"),
        GlyphSeg(d = "M10.5 10 L10.5 18.5"),
        GlyphSeg(d = "M14 12.5 L14 18.5"),
        GlyphSeg(d = "M17.5 6.5 L17.5 18.5"),
    ),

    GlyphName.THOUGHT to listOf(
        GlyphSeg(d = "M3.5 4 L18.5 4 L18.5 15 L12 15 L8.5 18.5 L8.5 15 L3.5 15 Z"),
        GlyphSeg(d = "M11 7 L11 12"),
        GlyphSeg(d = "M8.5 9.5 L13.5 9.5"),
        GlyphSeg(d = "M9 7.75 L13 11.25"),
        GlyphSeg(d = "M13 7.75 L9 11.25"),
    ),

    GlyphName.TOOLS to listOf(
        GlyphSeg(d = "M4 18 L10.5 11.5"),
        GlyphSeg(d = "M8.5 3.5 L8.5 6.25 L6 7.5 L6 9 L8.5 9 L11 6.5 L11 3.5 Z"),
        GlyphSeg(d = "M18 4 L13.25 8.75"),
        GlyphSeg(d = "M18 4 L16 2 L14 4 L16 6 Z"),
        GlyphSeg(d = "M13.25 8.75 L17.5 13 L19 11.5 L14.75 7.25 Z"),
    ),

    GlyphName.UPLOAD to listOf(
        GlyphSeg(d = "M3.5 14 L3.5 18.5 L18.5 18.5 L18.5 14"),
        GlyphSeg(d = "M11 3 L11 14"),
        GlyphSeg(d = "M6 8 L11 3 L16 8"),
    ),

    GlyphName.VIDEO_FILE to listOf(
        GlyphSeg(d = "M5 2.75 L14 2.75 L17.5 6.25 L17.5 19.25 L5 19.25 Z"),
        GlyphSeg(d = "M14 2.75 L14 6.25 L17.5 6.25"),
        GlyphSeg(d = "M9 10 L14 13 L9 16 Z"),
    ),

    GlyphName.WALLET to listOf(
        GlyphSeg(d = "M3 6 L3 17 L19 17 L19 8 L6 8 L6 6 Z"),
        GlyphSeg(d = "M3 6 L14 6 L14 8"),
        GlyphSeg(d = "M 14.5 11 L 17.75 11 L 17.75 14 L 14.5 14 Z", fill = true, stroke = false),
    ),

    GlyphName.WARNING to listOf(
        GlyphSeg(d = "M11 3 L19.5 18.5 L2.5 18.5 Z"),
        GlyphSeg(d = "M11 8.5 L11 13"),
        GlyphSeg(d = "M11 15.5 L11 16.25"),
    ),

    GlyphName.WITHDRAW to listOf(
        GlyphSeg(d = "M17.5 17 C17.5 10 14 6.5 7 6.5"),
        GlyphSeg(d = "M11 2.75 L6.5 6.5 L11 10.25"),
    ),

    GlyphName.XMARK to listOf(
        GlyphSeg(d = "M5 5 L17 17"),
        GlyphSeg(d = "M17 5 L5 17"),
    ),
)
