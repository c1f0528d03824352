/*
 * Holds a string d with flags that default to stroked, unfilled and a null dashArray.
 */
package ai.cynobex.mobile.shared.ui.glyphs

class GlyphSeg(
    val d: String,
    val fill: Boolean = false,
    val stroke: Boolean = true,
    val dashArray: FloatArray? = null,
)
