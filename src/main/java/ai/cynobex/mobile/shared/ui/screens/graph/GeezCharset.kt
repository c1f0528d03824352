/*
 * Maps a fixed set of characters from the Ethiopic Unicode block to stroke-path glyphs and looks
 * them up by character. The table is built once, when the object is first used, and is only read
 * after that. Each glyph is a list of strokes, and each stroke is a list of coordinate pairs
 * inside the unit square.
 */
package ai.cynobex.mobile.shared.ui.screens.graph

/**
 * Ge'ez (Ethiopic) script glyph data for vector stroke rendering.
 *
 * Each character is defined by normalized stroke paths
 * with coordinates in a 0.0 - 1.0 unit space.
 */
object GeezCharset: VectorCharset {

    /**
     * Returns null for any character not in the table, so callers must handle unsupported
     * characters.
     */
    override fun getGlyph(c: Char): CharacterGlyph? = glyphs[c]

    /**
     * buildMap gives a read-only map, and a repeated key would replace the earlier entry.
     */
    private val glyphs: Map<Char, CharacterGlyph> = buildMap {
        // Two strokes: a vertical line from (0.2, 0.1) to (0.2, 0.95), then a polyline from (0.2,
        // 0.3) across to (0.7, 0.3) and on to (0.7, 0.6).
        put('\u1200', CharacterGlyph(listOf( listOf(0.2f to 0.1f, 0.2f to 0.95f), listOf(0.2f to 0.3f, 0.7f to 0.3f, 0.7f to 0.6f))))
        put('\u1233', CharacterGlyph(listOf( listOf(0.1f to 0.25f, 0.5f to 0.05f, 0.9f to 0.25f), listOf(0.5f to 0.05f, 0.5f to 0.95f))))
        put('\u1265', CharacterGlyph(listOf( listOf(0.2f to 0.05f, 0.2f to 0.95f), listOf(0.2f to 0.4f, 0.7f to 0.4f, 0.7f to 0.7f, 0.2f to 0.7f))))
        // One stroke whose last point equals its first, so the diamond outline is closed.
        put('\u12A0', CharacterGlyph(listOf( listOf(0.5f to 0.05f, 0.15f to 0.4f, 0.5f to 0.75f, 0.85f to 0.4f, 0.5f to 0.05f))))
        put('\u12CD', CharacterGlyph(listOf( listOf(0.15f to 0.1f, 0.15f to 0.7f, 0.5f to 0.95f, 0.85f to 0.7f, 0.85f to 0.1f))))
        put('\u12F5', CharacterGlyph(listOf( listOf(0.5f to 0.05f, 0.5f to 0.5f), listOf(0.2f to 0.5f, 0.2f to 0.95f, 0.8f to 0.95f, 0.8f to 0.5f))))
        put('\u121D', CharacterGlyph(listOf( listOf(0.1f to 0.15f, 0.1f to 0.5f, 0.5f to 0.7f, 0.9f to 0.5f, 0.9f to 0.15f), listOf(0.5f to 0.7f, 0.5f to 0.95f))))
        put('\u1228', CharacterGlyph(listOf( listOf(0.25f to 0.05f, 0.25f to 0.95f), listOf(0.25f to 0.35f, 0.75f to 0.2f))))
        put('\u1325', CharacterGlyph(listOf( listOf(0.15f to 0.2f, 0.85f to 0.2f), listOf(0.5f to 0.05f, 0.5f to 0.95f), listOf(0.3f to 0.6f, 0.7f to 0.6f))))
        put('\u1205', CharacterGlyph(listOf( listOf(0.2f to 0.05f, 0.2f to 0.95f), listOf(0.2f to 0.3f, 0.6f to 0.3f, 0.6f to 0.7f))))
        put('\u120A', CharacterGlyph(listOf( listOf(0.2f to 0.1f, 0.2f to 0.5f, 0.8f to 0.95f), listOf(0.2f to 0.3f, 0.6f to 0.3f))))
        put('\u1293', CharacterGlyph(listOf( listOf(0.2f to 0.05f, 0.2f to 0.95f), listOf(0.2f to 0.4f, 0.7f to 0.4f, 0.7f to 0.8f))))
        put('\u1270', CharacterGlyph(listOf( listOf(0.15f to 0.2f, 0.85f to 0.2f), listOf(0.5f to 0.05f, 0.5f to 0.95f), listOf(0.3f to 0.55f, 0.7f to 0.55f))))
        put('\u130D', CharacterGlyph(listOf( listOf(0.2f to 0.1f, 0.5f to 0.05f, 0.8f to 0.1f), listOf(0.5f to 0.05f, 0.5f to 0.5f), listOf(0.25f to 0.5f, 0.25f to 0.95f, 0.75f to 0.95f, 0.75f to 0.5f))))
        put('\u1263', CharacterGlyph(listOf( listOf(0.2f to 0.05f, 0.2f to 0.95f), listOf(0.2f to 0.35f, 0.7f to 0.35f, 0.7f to 0.7f, 0.2f to 0.7f))))
        put('\u122D', CharacterGlyph(listOf( listOf(0.25f to 0.05f, 0.25f to 0.95f), listOf(0.25f to 0.35f, 0.7f to 0.15f))))
    }
}
