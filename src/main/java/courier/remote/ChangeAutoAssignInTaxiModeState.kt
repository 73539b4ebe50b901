package courier.remote

import com.google.gson.annotations.SerializedName as c_2

/**
 * Body that CourierApi sends to set-taxi-mode-auto-assign.
 */
data class ChangeAutoAssignInTaxiModeState(
    @c_2("is_auto_assign_enabled")
    val enabled: Boolean
)
