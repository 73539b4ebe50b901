package legend

/**
 * What a heatmap legend shows: an optional header (icon resource and title), the colour swatches
 * in order, and optional subtitles under the first and the last swatch.
 */
class MapLegend(
    private val header: Pair<Int, String>?,
    private val colors: List<Int>,
    private val subtitles: Pair<String, String>?
) {
    fun header(): Pair<Int, String>? = header

    fun colors(): List<Int> = colors

    fun subtitles(): Pair<String, String>? = subtitles
}
