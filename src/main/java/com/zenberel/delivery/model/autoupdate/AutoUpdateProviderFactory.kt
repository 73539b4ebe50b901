/*
 * Builds an AutoUpdateProvider after probing which mobile service frameworks the device has. A
 * store source is created only when its services are available; otherwise null is passed in its
 * place. The installer type is read when the provider is created, so the provider's later choice
 * of source depends on both the probe results and where the app was installed from.
 */
package com.zenberel.delivery.model.autoupdate

import android.content.Context
import app.context.ConfigRepository
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.huawei.hms.api.HuaweiApiAvailability
import com.zenberel.delivery.model.autoupdate.source.GoogleUpdateInfoSource
import com.zenberel.delivery.model.autoupdate.source.HuaweiUpdateInfoSource
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerContract
import ru.mibetec.base.utils.Installer
import ru.mibetec.model.appconfig.AppConfigRepository

class AutoUpdateProviderFactory {

    /**
     * Any status other than SUCCESS counts as unavailable and leaves the Google source null.
     */
    private fun hasGooglePlayServices(context: Context): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    private fun hasHuaweiServices(context: Context): Boolean =
        HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) == 0


    /**
     * Returns the same instance; this compiles only because AutoUpdateManager is a
     * ConfigRepository.
     */
    fun toContract(contract: AutoUpdateManager): ConfigRepository = contract

    fun createProvider(
        context: Context,
        appConfigProvider: AppConfigRepository,
        globalErrorHandler: GlobalErrorHandlerContract,
    ): AutoUpdateManager {
        // Private preferences file that holds the prompt timestamp and version code used for the
        // provider's cool-down.
        val prefs = context.getSharedPreferences("autoupdate", Context.MODE_PRIVATE)
        val googleSource = if (hasGooglePlayServices(context)) GoogleUpdateInfoSource() else null
        val huaweiSource =
            if (hasHuaweiServices(context)) HuaweiUpdateInfoSource() else null
        val installerType = Installer.installerType

        // Each call builds a new provider that registers its own error callback, so every returned
        // instance needs its own dispose call.
        return AutoUpdateProvider(
            context,
            prefs,
            appConfigProvider,
            globalErrorHandler,
            googleSource,
            huaweiSource,
            installerType
        )
    }
}
