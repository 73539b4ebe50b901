/*
 * Names the unit of an item count and maps a string back to a constant regardless of case.
 */
package com.zenberel.delivery.model.packages;

public enum ItemCountUnit
{
    PIECES,
    KILOGRAMS;

    public static ItemCountUnit fromString(String value)
    {
        for (ItemCountUnit units : values())
        {
            if (units.toString().equalsIgnoreCase(value))
            {
                return units;
            }
        }
        // A null or unrecognised string yields null rather than an exception.
        return null;
    }
}
