package courier.remote

import ib.c_2

/**
 * Body that CourierApi sends to set-taxi-mode-auto-assign.
 */
data class ChangeAutoAssignInTaxiModeState(
    @c_2("is_auto_assign_enabled")
    val enabled: Boolean
)
