/*
 * Maps a fixed set of Chinese, Japanese and Korean characters to stroke outlines so they can be
 * produced as vector line art instead of font text. The object implements VectorCharset with one
 * read-only table, built once when the object is first initialized, and answers each lookup from
 * that table. Each outline is a list of polylines. Each polyline is a list of x to y pairs on a
 * unit square, and every value in the table falls between 0.05 and 0.95. Nothing is computed per
 * call: callers get the stored glyph or null.
 */
package ai.cynobex.mobile.shared.ui.screens.graph

/**
 * Vector glyphs for a small set of CJK characters. Each glyph is a list of strokes,
 * each stroke a path of normalized (0.0 to 1.0) points.
 */
object CJKCharset : VectorCharset {
    /**
     * buildMap fills a mutable map and returns it as a read-only Map, so the table cannot change
     * after initialization. A repeated put with the same key would replace the earlier glyph, so
     * the last entry for a character wins. The table holds 26 keys: 13 base characters, 3 aliases
     * and 10 Hangul syllables.
     */
    private val glyphs: Map<Char, CharacterGlyph> = buildMap {
        // 1. 思 (think/consider)
        put('思', CharacterGlyph(listOf(
            // 田 border
            listOf(
                0.15f to 0.05f, 0.85f to 0.05f,
                0.85f to 0.45f, 0.15f to 0.45f,
                0.15f to 0.05f
            ),
            // 田 center
            listOf(0.5f to 0.05f, 0.5f to 0.45f),
            // 田 crossbar
            listOf(0.15f to 0.25f, 0.85f to 0.25f),
            // 心 bottom
            listOf(0.2f to 0.6f, 0.5f to 0.95f, 0.8f to 0.6f)
        )))

        // 2. 考 (exam, test, scrutiny)
        put('考', CharacterGlyph(listOf(
            // horizontal top
            listOf(0.1f to 0.1f, 0.9f to 0.1f),
            // vertical
            listOf(0.5f to 0.1f, 0.5f to 0.4f),
            listOf(0.15f to 0.4f, 0.85f to 0.4f),
            listOf(0.3f to 0.4f, 0.1f to 0.95f),
            listOf(0.5f to 0.6f, 0.9f to 0.95f)
        )))

        // 3. 语 (language, word)
        put('语', CharacterGlyph(listOf(
            // 讠 left radical
            listOf(0.05f to 0.15f, 0.2f to 0.15f),
            listOf(0.12f to 0.15f, 0.12f to 0.9f),
            // right part
            listOf(0.3f to 0.1f, 0.9f to 0.1f),
            listOf(0.6f to 0.1f, 0.6f to 0.9f),
            listOf(0.35f to 0.5f, 0.85f to 0.5f),
            listOf(0.35f to 0.9f, 0.85f to 0.9f)
        )))

        // 4. 境 (boundary, realm, environment)
        put('境', CharacterGlyph(listOf(
            // 土 radical
            listOf(0.15f to 0.3f, 0.15f to 0.9f),
            listOf(0.05f to 0.6f, 0.28f to 0.6f),
            // right part
            listOf(0.35f to 0.05f, 0.9f to 0.05f),
            listOf(0.6f to 0.05f, 0.6f to 0.95f),
            listOf(0.4f to 0.5f, 0.85f to 0.5f),
            listOf(0.4f to 0.95f, 0.85f to 0.95f)
        )))

        // 5. 选 (select, choose)
        put('选', CharacterGlyph(listOf(
            // 辶 radical
            listOf(0.1f to 0.7f, 0.2f to 0.85f, 0.9f to 0.95f),
            listOf(0.35f to 0.1f, 0.8f to 0.1f),
            listOf(0.55f to 0.1f, 0.55f to 0.5f),
            listOf(0.4f to 0.35f, 0.75f to 0.35f)
        )))

        // 6. 择 (choose, select)
        put('择', CharacterGlyph(listOf(
            // 扌radical
            listOf(0.12f to 0.05f, 0.12f to 0.95f),
            listOf(0.05f to 0.2f, 0.2f to 0.2f),
            // right part
            listOf(0.3f to 0.1f, 0.9f to 0.1f),
            listOf(0.6f to 0.1f, 0.4f to 0.55f, 0.9f to 0.55f),
            listOf(0.6f to 0.55f, 0.6f to 0.95f)
        )))

        // 7. 伦 (ethics, reason)
        put('伦', CharacterGlyph(listOf(
            // 亻 radical
            listOf(0.15f to 0.05f, 0.05f to 0.5f, 0.05f to 0.95f),
            // right part
            listOf(0.3f to 0.1f, 0.55f to 0.3f, 0.8f to 0.1f),
            listOf(0.55f to 0.3f, 0.55f to 0.95f),
            listOf(0.35f to 0.6f, 0.75f to 0.6f)
        )))

        // 8. 理 (reason, logic)
        put('理', CharacterGlyph(listOf(
            // left radical vertical
            listOf(0.15f to 0.15f, 0.15f to 0.85f),
            // left radical horizontals
            listOf(0.05f to 0.15f, 0.25f to 0.15f),
            listOf(0.05f to 0.5f, 0.25f to 0.5f),
            listOf(0.05f to 0.85f, 0.25f to 0.85f),
            // 里 part
            listOf(0.35f to 0.05f, 0.9f to 0.05f),
            listOf(0.6f to 0.05f, 0.6f to 0.95f),
            listOf(0.35f to 0.5f, 0.85f to 0.5f),
            listOf(0.35f to 0.95f, 0.85f to 0.95f)
        )))

        // 9. 执 (execute, hold)
        put('执', CharacterGlyph(listOf(
            listOf(0.12f to 0.05f, 0.12f to 0.95f),
            listOf(0.05f to 0.2f, 0.2f to 0.2f),
            listOf(0.35f to 0.15f, 0.7f to 0.15f, 0.85f to 0.3f),
            listOf(0.5f to 0.15f, 0.5f to 0.75f, 0.35f to 0.95f), // 丸 left
            listOf(0.7f to 0.6f, 0.85f to 0.95f) // 丸 right
        )))

        // 10. 行 (walk, execute)
        put('行', CharacterGlyph(listOf(
            listOf(0.2f to 0.05f, 0.1f to 0.35f, 0.1f to 0.95f),
            listOf(0.4f to 0.2f, 0.9f to 0.2f),
            listOf(0.6f to 0.2f, 0.6f to 0.95f),
            listOf(0.4f to 0.55f, 0.85f to 0.55f)
        )))

        // 11. 文 (text, script)
        put('文', CharacterGlyph(listOf(
            listOf(0.1f to 0.15f, 0.9f to 0.15f),
            listOf(0.5f to 0.15f, 0.5f to 0.5f),
            listOf(0.2f to 0.5f, 0.5f to 0.95f, 0.8f to 0.5f)
        )))

        // 12. 脈 (pulse, network)
        put('脈', CharacterGlyph(listOf(
            listOf(0.1f to 0.1f, 0.25f to 0.1f, 0.25f to 0.9f, 0.1f to 0.9f, 0.1f to 0.1f),
            listOf(0.1f to 0.4f, 0.25f to 0.4f),
            listOf(0.5f to 0.1f, 0.5f to 0.9f),
            listOf(0.35f to 0.4f, 0.65f to 0.4f),
            listOf(0.35f to 0.6f, 0.5f to 0.75f, 0.7f to 0.9f)
        )))

        // 13. 実 (solid, real)
        put('実', CharacterGlyph(listOf(
            listOf(0.2f to 0.1f, 0.8f to 0.1f),
            listOf(0.5f to 0.1f, 0.5f to 0.95f),
            listOf(0.2f to 0.45f, 0.8f to 0.45f),
            listOf(0.25f to 0.95f, 0.75f to 0.95f)
        )))

        // Traditional aliases
        put('選', get('选')!!)
        // Like the line above, this alias reads the builder's own map, so it only works because
        // the simplified form was put earlier. If the order changed, get would return null and !!
        // would throw during object initialization, which would make every later use of CJKCharset
        // fail.
        put('擇', get('择')!!)
        // The traditional key maps to the same CharacterGlyph instance as the simplified one, with
        // no copy. Both characters therefore draw identically.
        put('倫', get('伦')!!)

        // Korean glyphs
        put('생', CharacterGlyph(listOf(
            listOf(0.2f to 0.15f, 0.5f to 0.4f, 0.8f to 0.15f),
            listOf(0.5f to 0.55f, 0.3f to 0.7f, 0.3f to 0.95f, 0.7f to 0.95f, 0.7f to 0.7f, 0.5f to 0.55f)
        )))
        // The last stroke, from 0.2 to 0.8 at y 0.55 then down to 0.95, is repeated with identical
        // points in several syllables below. Each copy is written out separately, so changing one
        // copy does not change the others.
        put('각', CharacterGlyph(listOf(
            listOf(0.15f to 0.15f, 0.55f to 0.15f, 0.55f to 0.45f),
            listOf(0.65f to 0.15f, 0.65f to 0.45f),
            listOf(0.2f to 0.55f, 0.8f to 0.55f, 0.8f to 0.95f)
        )))
        // The first stroke is closed by ending on its start point. It visits (0.15,0.1),
        // (0.45,0.1), (0.45,0.45) and (0.15,0.45), then returns to (0.15,0.1), which gives a box
        // 0.3 wide and 0.35 tall. Without the repeated point the left side would not be drawn.
        put('맥', CharacterGlyph(listOf(
            listOf(0.15f to 0.1f, 0.45f to 0.1f, 0.45f to 0.45f, 0.15f to 0.45f, 0.15f to 0.1f),
            listOf(0.55f to 0.1f, 0.55f to 0.45f),
            listOf(0.2f to 0.55f, 0.8f to 0.55f, 0.8f to 0.95f)
        )))
        // The first stroke is one open zigzag of six points. It steps down in y through 0.1, 0.25
        // and 0.4, alternating between x 0.1 and 0.45, and is not closed.
        put('락', CharacterGlyph(listOf(
            listOf(0.1f to 0.1f, 0.45f to 0.1f, 0.45f to 0.25f, 0.1f to 0.25f, 0.1f to 0.4f, 0.45f to 0.4f),
            listOf(0.55f to 0.1f, 0.55f to 0.45f),
            listOf(0.2f to 0.55f, 0.8f to 0.55f, 0.8f to 0.95f)
        )))
        // Two open strokes: a V shape whose lowest point is at y 0.4, and an L shape along the
        // bottom.
        put('선', CharacterGlyph(listOf(
            listOf(0.2f to 0.15f, 0.4f to 0.4f, 0.6f to 0.15f),
            listOf(0.2f to 0.55f, 0.2f to 0.95f, 0.8f to 0.95f)
        )))
        // Three separate segments build the upper left part. Two horizontals at y 0.1 and 0.25 are
        // crossed by a vertical at x 0.27, which runs from 0.1 down to 0.45.
        put('택', CharacterGlyph(listOf(
            listOf(0.1f to 0.1f, 0.45f to 0.1f),
            listOf(0.1f to 0.25f, 0.45f to 0.25f),
            listOf(0.27f to 0.1f, 0.27f to 0.45f),
            listOf(0.55f to 0.1f, 0.55f to 0.45f),
            listOf(0.2f to 0.55f, 0.8f to 0.55f, 0.8f to 0.95f)
        )))
        // The first stroke is a closed six-point loop that begins and ends at (0.3,0.05). It is
        // followed by two parallel verticals at x 0.55 and 0.7.
        put('윤', CharacterGlyph(listOf(
            listOf(0.3f to 0.05f, 0.15f to 0.2f, 0.15f to 0.35f, 0.45f to 0.35f, 0.45f to 0.2f, 0.3f to 0.05f),
            listOf(0.55f to 0.1f, 0.55f to 0.4f),
            listOf(0.7f to 0.1f, 0.7f to 0.4f),
            listOf(0.2f to 0.5f, 0.2f to 0.95f, 0.8f to 0.95f)
        )))
        // The first stroke is a single seven-point zigzag. It alternates between x 0.1 and 0.5
        // while y steps down in 0.2 increments from 0.15 to 0.75.
        put('리', CharacterGlyph(listOf(
            listOf(0.1f to 0.15f, 0.5f to 0.15f, 0.5f to 0.35f, 0.1f to 0.35f, 0.1f to 0.55f, 0.5f to 0.55f, 0.5f to 0.75f),
            listOf(0.65f to 0.1f, 0.65f to 0.95f)
        )))
        // The lower stroke is a six-point zigzag between x 0.15 and 0.75. Its y values step
        // through 0.5, 0.7 and 0.9.
        put('실', CharacterGlyph(listOf(
            listOf(0.25f to 0.1f, 0.5f to 0.35f, 0.75f to 0.1f),
            listOf(0.15f to 0.5f, 0.75f to 0.5f, 0.75f to 0.7f, 0.15f to 0.7f, 0.15f to 0.9f, 0.75f to 0.9f)
        )))
        // The second and third strokes are closed loops that end on their start points. One is a
        // rectangle 0.2 wide and 0.15 tall, and the other is a six-point shape starting at
        // (0.5,0.5).
        put('행', CharacterGlyph(listOf(
            listOf(0.2f to 0.05f, 0.4f to 0.05f),
            listOf(0.2f to 0.2f, 0.4f to 0.2f, 0.4f to 0.35f, 0.2f to 0.35f, 0.2f to 0.2f),
            listOf(0.5f to 0.5f, 0.3f to 0.65f, 0.3f to 0.9f, 0.7f to 0.9f, 0.7f to 0.65f, 0.5f to 0.5f)
        )))
    }

    /**
     * This is an exact key lookup on a single Char. Any character without an entry, including
     * Latin letters, digits and any character not listed above, returns null, and the caller must
     * handle that case.
     */
    override fun getGlyph(char: Char): CharacterGlyph? = glyphs[char]
}
