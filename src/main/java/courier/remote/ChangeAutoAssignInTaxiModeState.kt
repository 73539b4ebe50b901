/*
 * Request body that switches taxi-mode auto-assignment on or off.
 */
package courier.remote

import com.google.gson.annotations.SerializedName

data class ChangeAutoAssignInTaxiModeState(
    @SerializedName("is_auto_assign_enabled")
    val enabled: Boolean
)
