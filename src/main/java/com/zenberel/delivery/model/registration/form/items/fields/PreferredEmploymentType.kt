/*
 * Lists the preferred employment types, and each one carries serverName, which is its constant
 * name passed through toLowerCaseUS.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import ru.mibetec.base.utils.toLowerCaseUS

/**
 * Preferred employments types
 */
enum class PreferredEmploymentType {
    FULL_TIME,
    FLEXIBLE_HOURS,
    EXPRESS_DELIVERY
    ;

    val serverName = name.toLowerCaseUS()
}
