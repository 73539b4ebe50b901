/*
 * Runs as a WorkManager job that refreshes the app config over the network and then reapplies the
 * launcher alias for the holiday that the config implies. schedule enqueues one delayed run under
 * the unique name TAG. WatchdogWorkerFactory lets the worker be built with its config repository
 * and holiday provider.
 */
package com.zenberel.delivery.model.holiday

import android.content.Context
import android.os.Build
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.RxWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import org.joda.time.Hours
import ru.mibetec.base.logging.Log
import ru.mibetec.model.appconfig.AppConfigRepository

/**
 * Refreshes the app config and then updates the app icon for the current holiday.
 */
class HolidayWatchdogWorker(
    private val appContext: Context,
    private val workerParams: WorkerParameters,
    private val appConfigProvider: AppConfigRepository,
    private val holidayProvider: HolidayProvider,
) : RxWorker(appContext, workerParams) {

    override fun createWork(): Single<Result> {
        // The update result is dropped and any error is swallowed. The alias is therefore still
        // reapplied from whatever config is held, and the work always reports success.
        return appConfigProvider.appConfigNetworkResource.update()
            .ignoreElement()
            .onErrorComplete()
            .doOnSubscribe {
                Log.logAssertTagged(
                    TAG,
                    "Checking if app icon needs change"
                )
            }
            .doOnComplete {
                // holidayProvider.holiday calls getHoliday, so a null result restores the default
                // alias.
                holidayProvider.setHoliday(holidayProvider.holiday)
            }
            .toSingleDefault(Result.success())
    }

    companion object {
        /**
         * REPLACE cancels a run that is still pending, so only the latest delay counts. The
         * device-idle constraint is set only from API 23 on.
         */
        fun schedule(context: Context, delay: Hours) {
            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    TAG,
                    ExistingWorkPolicy.REPLACE,
                    OneTimeWorkRequest.Builder(HolidayWatchdogWorker::class.java)
                        .apply {
                            setInitialDelay(delay.hours.toLong(), TimeUnit.HOURS)
                        }
                        .setConstraints(
                            Constraints.Builder()
                                .apply {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        setRequiresDeviceIdle(true)
                                    }
                                }
                                .build()
                        )
                        .build()
                )
        }
    }

    interface WatchdogWorkerFactory {
        fun create(
            context: Context,
            workerParameters: WorkerParameters,
        ): HolidayWatchdogWorker
    }
}

private const val TAG = "HolidayWatchdogWorker"
