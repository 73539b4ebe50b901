/*
 * Value pairing a name with the type string that findByType compares against.
 */
package ru.mibetec.model.recommendationtypes.local

data class RecommenderType(
    public val name: String,
    public val type: String,
)
