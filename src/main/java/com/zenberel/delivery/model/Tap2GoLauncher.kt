/*
 * Launches registration in a separate payment app by package name, passing the login and key from
 * the spec. The result returns to the calling activity under the given request code.
 */
package com.zenberel.delivery.model

import android.app.Activity
import android.content.Intent
import ru.mibetec.base.utils.Installable
import ru.mibetec.model.order.local.TapToGoSpec

object Tap2GoLauncher : Installable {

    private const val PACKAGE_NAME = "com.tap2go.softpos"

    override fun getPackageName(): String = PACKAGE_NAME

    fun startRegistration(activity: Activity, spec: TapToGoSpec, requestCode: Int) {
        val intent = Intent("com.tap2go.softpos.registration")
            .setPackage(PACKAGE_NAME)
            .putExtra("Login", spec.login)
            .putExtra("SecretKey", spec.key)

        activity.startActivityForResult(intent, requestCode)
    }
}
