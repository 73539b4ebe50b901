package com.zenberel.delivery.ui.unauthorized

import android.content.Context
import android.content.Intent
import b5.a_2
import ru.mibetec.model.courier.local.models.LogoutReason

/**
 * Defaults match UnauthorizedActivity.launch: no logout reason and session restore not skipped.
 */
class UnauthorizedScreenArgs(
    private val logoutReason: LogoutReason? = UnauthorizedActivity.defaultLogoutReason,
    private val skipRestoreSession: Boolean = false
) : a_2 {

    override fun c(context: Context): Intent {
        return UnauthorizedActivity.createIntent(context, logoutReason, skipRestoreSession)
    }
}
