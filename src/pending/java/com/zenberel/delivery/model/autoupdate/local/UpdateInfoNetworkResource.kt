/*
 * Caches Google Play in-app update info in a Room table. getRemoteData asks the Play update
 * manager once per subscription. saveData keeps a row only for an update that allows the immediate
 * type and is newer than the running build. getLocalData returns that row or an unsaved
 * NOT_AVAILABLE placeholder. Both save and read compare against the installed version code, so a
 * row stored before an upgrade stops counting once the installed build reaches that version.
 */
package com.zenberel.delivery.model.autoupdate.local

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import org.joda.time.Period
import app.context.AppContextHolder
import platform.common.base.data.room.AppDatabase
import ru.mibetec.base.logging.Logger
import ru.mibetec.base.model.base.WelmeNexResource

class UpdateInfoNetworkResource(
    private val database: AppDatabase,
    private val currentVersionCode: Int
) : WelmeNexResource<AppUpdateInfo, UpdateInfoEntity>(database) {

    /**
     * The DAO comes from the same database whose transaction wraps the clear-and-insert in
     * saveData.
     */
    private val updateInfoDao = database.getDao(UpdateInfoDao::class.java)

    override fun getLocalData(): UpdateInfoEntity? {
        val entity = updateInfoDao.getInfo()
        // Only a stored update newer than the installed version counts as available
        return if (entity?.versionCode != null && entity.versionCode > currentVersionCode) {
            entity
        } else {
            // This placeholder is built on each call and never stored; it has a null version code
            // and zero staleness. Example: stored version 42 with installed 42 fails the check
            // above and lands here.
            UpdateInfoEntity(0L, UpdateStatus.NOT_AVAILABLE, null, 0)
        }
    }

    override fun saveData(data: AppUpdateInfo) {
        // All three checks must pass. A flexible-only update, or an available version equal to the
        // current one, takes the else branch and empties the table.
        if (data.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            && data.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            && data.availableVersionCode() > currentVersionCode
        ) {
            // Clear and insert share one transaction, so the table holds at most one update row.
            database.runInTransaction {
                updateInfoDao.clear()
                updateInfoDao.insert(
                    UpdateInfoEntity(
                        0L,
                        UpdateStatus.AVAILABLE,
                        data.availableVersionCode(),
                        data.clientVersionStalenessDays() ?: 0
                    )
                )
            }
        } else {
            // Dropping any older row makes getLocalData fall back to the placeholder.
            updateInfoDao.clear()
        }
    }

    override fun getRemoteData(): Single<AppUpdateInfo> {
        // The loader is a stateless object, and each subscription creates a fresh update manager
        // and request.
        return Single.create(PlayUpdateLoader)
    }

    override fun getCacheKey() = "single"

    override fun getRefreshPeriod() = Period.hours(1)

    private object PlayUpdateLoader : SingleOnSubscribe<AppUpdateInfo> {
        override fun subscribe(emitter: SingleEmitter<AppUpdateInfo>) {
            Logger.debug("Autoupdate", "Loading data from google play")
            val appUpdateManager = AppUpdateManagerFactory.create(AppContextHolder.Companion.getContext())
            appUpdateManager.appUpdateInfo.also {
                it.addOnSuccessListener { appUpdateInfo ->
                    Logger.debug("Autoupdate",
                         "App update info available: ${appUpdateInfo.updateAvailability()} " +
                             "${appUpdateInfo.availableVersionCode()} " +
                             "${appUpdateInfo.clientVersionStalenessDays()} " +
                             "")
                    // The Play task signals the emitter exactly once: success here or the failure
                    // listener below.
                    emitter.onSuccess(appUpdateInfo)
                }
                it.addOnFailureListener { error ->
                    Logger.error("Autoupdate", "Cannot load update info", error)
                    emitter.onError(error)
                }
            }
        }

    }
}
