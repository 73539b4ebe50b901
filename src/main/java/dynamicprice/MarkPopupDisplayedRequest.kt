package dynamicprice

import com.google.gson.annotations.SerializedName as c_2

/**
 * Sent to mark-dynamic-price-push-received; carries nothing but the push id.
 */
data class MarkPopupDisplayedRequest(@field:c_2("push_id") val id: Int) {
    override fun toString() = "MarkPopupDisplayed(id=$id)"
}
