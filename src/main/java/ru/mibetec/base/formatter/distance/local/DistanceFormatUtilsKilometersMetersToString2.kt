/*
 * Adapts a Strings object into an (Int) -> String function that passes each resource id to its
 * getString.
 */
package ru.mibetec.base.formatter.distance.local

import ru.mibetec.base.resource.strings.Strings

internal class DistanceFormatUtilsKilometersMetersToString2(
    private val strings: Strings
) : (Int) -> String {
    override fun invoke(resId: Int): String = strings.getString(resId)
}
