package app.update

import com.google.android.play.core.appupdate.AppUpdateInfo as SystemUpdateInfo

class SystemUpdateResult(val systemUpdateInfo: SystemUpdateInfo) :
    UpdateResult(
        versionCode = systemUpdateInfo.availableVersionCode(),
        daysOld = (systemUpdateInfo.clientVersionStalenessDays() ?: 0).toInt()
    )
