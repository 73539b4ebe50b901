package util

/**
 * Small number helpers.
 */
object MathUtils {

    /**
     * Rounds half up to the nearest whole number, e.g. 2.5 gives 3.
     */
    @JvmStatic
    fun roundToInt(value: Double): Int = Math.round(value).toInt()

    /**
     * Whole minutes, rounded half up, e.g. 1.5 gives "2".
     */
    @JvmStatic
    fun formatMinutes(minutes: Float): String = roundToInt(minutes.toDouble()).toString()
}
