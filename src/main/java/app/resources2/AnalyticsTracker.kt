/*
 * Abstracts resolving a color resource id to a color int.
 */
package app.resources2

interface AnalyticsTracker {

    fun getColor(colorRes: Int): Int
}
