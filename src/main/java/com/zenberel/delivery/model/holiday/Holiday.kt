package com.zenberel.delivery.model.holiday

/** Represents the holidays. */
enum class Holiday {
    /**
     * Every value needs a launcher alias branch in DefaultHolidayProvider.componentNameFor.
     */
    NEW_YEAR,
}
