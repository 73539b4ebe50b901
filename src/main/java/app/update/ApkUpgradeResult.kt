/*
 * Adapts the update SDK's upgrade info to UpdateResult, measuring age from the parsed release date
 * to now. A release 10 days ago gives daysOld 10, no date gives 0, and an unparsable date makes
 * construction throw.
 */
package app.update

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo
import org.joda.time.Days
import org.joda.time.LocalDateTime

class ApkUpgradeResult(private val systemUpdateInfo: ApkUpgradeInfo) :
    UpdateResult(
        versionCode = systemUpdateInfo.versionCode_,
        daysOld = systemUpdateInfo.releaseDate_?.let { Days.daysBetween(LocalDateTime.parse(it), LocalDateTime.now()).days } ?: 0
    )
