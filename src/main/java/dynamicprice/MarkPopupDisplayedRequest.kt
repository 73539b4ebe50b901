/*
 * Body holding only the push_id for the popup-displayed endpoint.
 */
package dynamicprice

import com.google.gson.annotations.SerializedName

data class MarkPopupDisplayedRequest(@field:SerializedName("push_id") val id: Int) {
    override fun toString() = "MarkPopupDisplayed(id=$id)"
}
