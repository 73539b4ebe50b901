package app.editorder

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every list is null until filled from outside the constructor.
 */
class EditOrderFieldErrors {
    @c_2("courier_start_datetime")
    val courierStartDatetimes: List<String>? = null
    @c_2("courier_finish_datetime")
    val courierFinishDatetimes: List<String>? = null
    @c_2("address")
    val addresses: List<String>? = null
    @c_2("contact_phone")
    val contactPhones: List<String>? = null
}
