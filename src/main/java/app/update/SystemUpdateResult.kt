/*
 * Adapts Play Core update info: the version is the available version code, and the age is the
 * client's staleness in days, or 0 when none is reported.
 */
package app.update

import com.google.android.play.core.appupdate.AppUpdateInfo

class SystemUpdateResult(val systemUpdateInfo: AppUpdateInfo) :
    UpdateResult(
        versionCode = systemUpdateInfo.availableVersionCode(),
        daysOld = (systemUpdateInfo.clientVersionStalenessDays() ?: 0).toInt()
    )
