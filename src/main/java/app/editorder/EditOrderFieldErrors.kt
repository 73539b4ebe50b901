/*
 * Gson model holding lists of strings under four JSON keys of an order edit; any key absent from
 * the response leaves its list null.
 */
package app.editorder

import com.google.gson.annotations.SerializedName

class EditOrderFieldErrors {
    @SerializedName("courier_start_datetime")
    val courierStartDatetimes: List<String>? = null
    @SerializedName("courier_finish_datetime")
    val courierFinishDatetimes: List<String>? = null
    @SerializedName("address")
    val addresses: List<String>? = null
    @SerializedName("contact_phone")
    val contactPhones: List<String>? = null
}
