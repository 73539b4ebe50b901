/*
 * Compares two lists by equals through contains, costing old size times new size checks; both
 * result lists keep source order and repeat duplicates.
 */
package ru.mibetec.model.heatmap

/**
 * Simple list differ: finds items added to and removed from a list
 */
object ListDiffer {

    /**
     * Diffing [1,2] to [2,3] gives itemsToAdd [3] and itemsToRemove [1].
     */
    fun <T> diff(oldItems: List<T>, newItems: List<T>): Diff<T> {
        val itemsToAdd = ArrayList<T>()
        for (item in newItems) {
            if (!oldItems.contains(item)) {
                itemsToAdd.add(item)
            }
        }

        val itemsToRemove = ArrayList<T>()
        for (item in oldItems) {
            if (!newItems.contains(item)) {
                itemsToRemove.add(item)
            }
        }

        return Diff(itemsToAdd, itemsToRemove)
    }

    data class Diff<T>(val itemsToAdd: List<T>, val itemsToRemove: List<T>)

}
