package app.update

import systemupdate.SystemUpdateInfo

class SystemUpdateResult(val systemUpdateInfo: SystemUpdateInfo) :
    UpdateResult(
        versionCode = systemUpdateInfo.versionCode,
        daysOld = (systemUpdateInfo.stalenessDays ?: 0).toInt()
    )
