/*
 * Pairs whether the backing resource is updating with its current list.
 */
package com.zenberel.delivery.model.timeslots.list

data class TimeSlotListState(
    val isFetchingList: Boolean,
    val list: TimeSlotList
)
