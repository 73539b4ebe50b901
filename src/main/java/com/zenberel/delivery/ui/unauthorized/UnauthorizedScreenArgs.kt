/*
 * Cicerone screen that opens UnauthorizedActivity through the activity's own createIntent, which
 * keeps the extras keys in one place. By default it passes no logout reason and a false skip flag.
 */
package com.zenberel.delivery.ui.unauthorized

import android.content.Context
import android.content.Intent
import com.github.terrakok.cicerone.androidx.ActivityScreen
import ru.mibetec.model.courier.local.models.LogoutReason

class UnauthorizedScreenArgs(
    private val logoutReason: LogoutReason? = UnauthorizedActivity.defaultLogoutReason,
    private val skipRestoreSession: Boolean = false
) : ActivityScreen {

    override fun createIntent(context: Context): Intent {
        return UnauthorizedActivity.createIntent(context, logoutReason, skipRestoreSession)
    }
}
