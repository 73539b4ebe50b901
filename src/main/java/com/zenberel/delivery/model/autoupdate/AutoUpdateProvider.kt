/*
 * Works out, lazily and only once per provider, whether the app needs an update. It does this by
 * zipping the server app config with the latest version that the chosen store source reports, and
 * it throttles user prompts through shared preferences. A global error callback sets a flag when
 * API calls fail with version errors, and that flag outranks every other result when the zipped
 * check finishes. The first call to observeUpdates starts the check, and every observer then
 * shares the one cached answer. checkForUpdate stamps the prompt time and version code, which
 * isUpdateAvailable later reads to apply a cool-down.
 */
package com.zenberel.delivery.model.autoupdate

import android.content.Context
import android.content.SharedPreferences
import com.zenberel.delivery.model.autoupdate.local.PendingUpdate
import com.zenberel.delivery.model.autoupdate.local.PendingUpdate.Cause
import com.zenberel.delivery.model.autoupdate.local.PendingUpdate.Necessity
import com.zenberel.delivery.model.autoupdate.source.AutoUpdateSource
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject
import okhttp3.Request
import org.joda.time.DateTime
import org.joda.time.Minutes
import app.update.UpdateResult
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerContract
import ru.mibetec.base.utils.Installer.InstallerType
import ru.mibetec.base.utils.Optional
import ru.mibetec.base.utils.verifyDisposable
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.appconfig.server.local.AppServerConfig

/**
 * Chooses one update source by installer, checks it against the server's minimum version and
 * reports at most one pending update. The constructor registers an error callback, so
 * dispose must be called when the provider is discarded.
 */
class AutoUpdateProvider(
    private val context: Context,
    private val preferences: SharedPreferences,
    private val appConfigProvider: AppConfigRepository,
    private val globalErrorHandler: GlobalErrorHandlerContract,
    private val googleSource: AutoUpdateSource?,
    private val huaweiSource: AutoUpdateSource?,
    private val installerType: InstallerType
): AutoUpdateManager {
    /**
     * Set only by the error callback and never cleared. It is read when the zip succeeds or fails,
     * so an API version error seen before then turns the result into a required update.
     */
    private var apiUpgradeRequired = false

    /**
     * Read once, on first use. It is compared with the server minimum, with the store's version
     * code and with the version code stored at the last prompt.
     */
    private val currentVersionCode by lazy {
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode
    }

    /**
     * Leaves handling of the failed request unchanged by returning NO_ACTION. It only records that
     * an upgrade is needed, and only for the two version-related error codes.
     */
    private val errorHandler = object : GlobalErrorHandlerContract.ErrorCallback {
        override fun handleError(
            request: Request,
            error: ApiErrorCode
        ): GlobalErrorHandlerContract.Action {
            if (error == ApiErrorCode.INVALID_API_VERSION
                || error == ApiErrorCode.REQUIRED_API_UPGRADE
            ) {
                requireApiUpgrade()
            }

            return GlobalErrorHandlerContract.Action.NO_ACTION
        }
    }

    init {
        globalErrorHandler.registerCallback(errorHandler)
    }

    private fun requireApiUpgrade() {
        apiUpgradeRequired = true
    }

    /**
     * Built on first access, so the source choice, the fetches and the subscription run once per
     * provider. The subject keeps the single result for every later observer.
     */
    private val pendingUpdate by lazy {
        val subj = SingleSubject.create<Optional<PendingUpdate>>()
        // The installer decides the source. A Play or AppGallery install whose source is null gets
        // no update info, while OTHER prefers Google and falls back to Huawei.
        val source = when (installerType) {
            InstallerType.GOOGLE_PLAY -> googleSource
            InstallerType.HUAWEI_APP_GALLERY -> huaweiSource
            InstallerType.OTHER -> googleSource ?: huaweiSource
        }
        // A failed fetch or a missing source becomes an empty Optional, so the store side never
        // fails the zip; only the config side can.
        @Suppress("UNCHECKED_CAST")
        val updateInfoSingle: Single<Optional<UpdateResult>> = (source?.fetchLatestVersion() as Single<UpdateResult>?)
            ?.map { Optional(it) }
            ?.onErrorReturn { Optional(null) }
            ?: Single.just(Optional(null))

        // If the fetch fails, the config already held is used. If none is held, the error
        // propagates and the zip takes its error branch.
        val appConfigSingle: Single<AppServerConfig> =
            appConfigProvider.appConfigResource.getOrFetch().map { it.data as AppServerConfig }
                .onErrorResumeNext { e: Throwable ->
                    (appConfigProvider.appConfigResource.currentData as AppServerConfig?)
                        ?.let { Single.just(it) } ?: Single.error(e)
                }

        // The zipped result is checked in priority order: the API upgrade flag first, then the
        // server minimum version, then an optional newer store version.
        Single.zip(
            appConfigSingle, updateInfoSingle
        ) { appConfig, updateInfo -> Pair(appConfig, updateInfo.value) }
            .subscribe({ (appConfig, updateInfo) ->
                if (apiUpgradeRequired) {
                    subj.onSuccess(
                        Optional(
                            PendingUpdate(
                                Cause.INVALID_API_VERSION_ERROR,
                                Necessity.REQUIRED,
                                null
                            )
                        )
                    )
                    return@subscribe
                }

                // For example, a minimum of 120 with 118 installed gives a required update
                // whatever the store reports.
                val criticalVersionCode = appConfig.appMinVersion // min version
                if (criticalVersionCode > currentVersionCode) {
                    subj.onSuccess(
                        Optional(
                            PendingUpdate(
                                Cause.LOWER_THAN_CRITICAL_MIN_VERSION,
                                Necessity.REQUIRED,
                                null
                            )
                        )
                    )
                    return@subscribe
                }

                Log.logAssertTagged("Autoupdate", "Update info: $updateInfo")
                var isAvailable = false
                if (updateInfo != null) {
                    val versionCode = updateInfo.versionCode
                    if (versionCode != null && versionCode > currentVersionCode) {
                        // A newer build counts only once it is at least autoUpdateMinDays old. For
                        // example, with a minimum of 3, daysOld 2 gives false and daysOld 3 gives
                        // true.
                        isAvailable = if (updateInfo.daysOld < appConfigProvider.clientAppConfigStore.autoUpdateMinDays) {
                            Log.logAssertTagged(
                                "Autoupdate",
                                "Min days haven't expired yet (passed ${updateInfo.daysOld}, required ${appConfigProvider.clientAppConfigStore.autoUpdateMinDays})"
                            )
                            false
                        } else {
                            true
                        }
                    }
                }
                Log.logAssertTagged("Autoupdate", "Is available: $isAvailable")

                if (isAvailable) {
                    subj.onSuccess(
                        Optional(
                            PendingUpdate(
                                Cause.NEWER_APP_VERSION_AVAILABLE,
                                Necessity.OPTIONAL,
                                updateInfo
                            )
                        )
                    )
                } else {
                    // Emitting an empty Optional still completes the subject, so observers always
                    // receive exactly one value.
                    subj.onSuccess(Optional(null))
                }
            }, { e ->
                Log.logAssertTagged("Autoupdate", "Update check failed: $e")
                // Errors never reach the subject. Observers get a required update if the flag was
                // set, or an empty Optional otherwise.
                subj.onSuccess(
                    if (apiUpgradeRequired) {
                        Optional(PendingUpdate(Cause.INVALID_API_VERSION_ERROR, Necessity.REQUIRED, null))
                    } else {
                        Optional(null)
                    }
                )
            }).verifyDisposable()
        subj
    }

    /**
     * Only records when the user was last prompted and for which installed version. It does not
     * start the update check.
     */
    override fun checkForUpdate() {
        preferences.edit()
            .putLong(KEY_LAST_PROMPT, DateTime.now().millis)
            .putInt(KEY_VERSION_CODE, currentVersionCode)
            .apply()
    }

    override fun dispose() {
        globalErrorHandler.unregisterCallback(errorHandler)
    }

    /**
     * hide stops callers from casting back to the subject and emitting into it. The Observable
     * emits one value and then completes.
     */
    override fun observeUpdates(): Observable<Optional<PendingUpdate>> =
        pendingUpdate.hide().toObservable()

    /**
     * True on first run, after the installed version changes, or once more than
     * PROMPT_COOL_DOWN_IN_MINUTES have passed since the stamp. minutesBetween counts whole
     * minutes, so a stamp 240 minutes ago gives false and one 241 minutes ago gives true.
     */
    override fun isUpdateAvailable(): Boolean {
        val now = DateTime.now()
        val lastPrompt = preferences.getLong(KEY_LAST_PROMPT, 0L)
        val storedVersionCode = preferences.getInt(KEY_VERSION_CODE, 0)
        return lastPrompt == 0L
                || storedVersionCode != currentVersionCode
                || Minutes.minutesBetween(DateTime(lastPrompt), now).minutes > PROMPT_COOL_DOWN_IN_MINUTES
    }

    /**
     * Keys shared by checkForUpdate, which writes them, and isUpdateAvailable, which reads them.
     */
    companion object {
        private const val KEY_LAST_PROMPT = "last_prompt"
        private const val KEY_VERSION_CODE = "version_code"
        private const val PROMPT_COOL_DOWN_IN_MINUTES = 240
    }
}
