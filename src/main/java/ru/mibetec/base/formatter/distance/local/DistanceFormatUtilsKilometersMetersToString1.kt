/*
 * Adapts an Android Context into an (Int) -> String function that resolves each string resource id
 * through Context.getString.
 */
package ru.mibetec.base.formatter.distance.local

import android.content.Context

internal class DistanceFormatUtilsKilometersMetersToString1(
    private val context: Context
) : (Int) -> String {
    override fun invoke(resId: Int): String = context.getString(resId)
}
