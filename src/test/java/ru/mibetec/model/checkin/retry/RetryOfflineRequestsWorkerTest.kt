package ru.mibetec.model.checkin.retry

import android.app.job.JobParameters
import android.os.PersistableBundle
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.background.systemjob.SystemJobService
import backend.idleMainLooperUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import start.AppScreenTest
import start.arriveAtFirstPoint
import start.checkInWhileTheStandInIsDown
import start.standInOrder

/**
 * Job 56's background path: a check-in that could not be sent leaves the retry work of the app's check-ins
 * (RetryOfflineRequestsWorker) to WorkManager, three minutes on and with a connection; when the system runs it,
 * the worker that the app's WorkerFactory makes sends the check-in.
 */
class RetryOfflineRequestsWorkerTest : AppScreenTest() {

    @Test
    fun theRetryWorkSendsACheckInMadeOffline() {
        checkInWhileTheStandInIsDown(arriveAtFirstPoint("70010", 28.6519, 77.1909))

        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("RetryOfflineRequestsWork").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        assertEquals(3 * 60_000L, work.initialDelayMillis)
        assertEquals(NetworkType.CONNECTED, work.constraints.requiredNetworkType)
        assertFalse(standInOrder(70010)["points"].asJsonArray[0].asJsonObject["finished"].asBoolean)

        // The system runs the work through WorkManager's job service, as its job scheduler does once the delay is over.
        val params = Shadow.newInstanceOf(JobParameters::class.java)
        ReflectionHelpers.setField(params, "extras", PersistableBundle().apply { putString("EXTRA_WORK_SPEC_ID", work.id.toString()) })
        Robolectric.buildService(SystemJobService::class.java).create().get().onStartJob(params)

        idleMainLooperUntil { standInOrder(70010)["points"].asJsonArray[0].asJsonObject["finished"].asBoolean }
    }
}
