package autostart

import android.content.ComponentName
import android.content.Intent
import android.os.Build

/**
 * The vendor settings screens where a courier lets the app start in the background (autostart or
 * startup managers some device makers add to Android). The notification settings offer the item
 * only on a device whose maker has such a screen; the screen tries the intents in order.
 */
class AutoStartSupport {

    fun isAutostartSupported(): Boolean = getAutostartIntents().isNotEmpty()

    fun getAutostartIntents(): List<Intent> {
        val maker = Build.MANUFACTURER.lowercase()
        return SCREENS.filterKeys { maker in it }.values.flatten().map { (packageName, className) ->
            Intent().setComponent(ComponentName(packageName, className))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

    private companion object {
        val SCREENS = mapOf(
            listOf("xiaomi", "redmi", "poco") to listOf(
                "com.miui.securitycenter" to "com.miui.permcenter.autostart.AutoStartManagementActivity"
            ),
            listOf("huawei", "honor") to listOf(
                "com.huawei.systemmanager" to "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity",
                "com.huawei.systemmanager" to "com.huawei.systemmanager.optimize.process.ProtectActivity"
            ),
            listOf("oppo", "realme", "oneplus") to listOf(
                "com.coloros.safecenter" to "com.coloros.safecenter.permission.startup.StartupAppListActivity",
                "com.coloros.safecenter" to "com.coloros.safecenter.startupapp.StartupAppListActivity",
                "com.oppo.safe" to "com.oppo.safe.permission.startup.StartupAppListActivity"
            ),
            listOf("vivo", "iqoo") to listOf(
                "com.vivo.permissionmanager" to "com.vivo.permissionmanager.activity.BgStartUpManagerActivity",
                "com.iqoo.secure" to "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"
            ),
            listOf("letv") to listOf(
                "com.letv.android.letvsafe" to "com.letv.android.letvsafe.AutobootManageActivity"
            ),
            listOf("asus") to listOf(
                "com.asus.mobilemanager" to "com.asus.mobilemanager.entry.FunctionActivity"
            )
        )
    }
}
