package ru.mibetec.model.checkin.retry

import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import backend.idleMainLooperUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import start.AppScreenTest
import start.FirstScreen
import start.arriveAtFirstPoint
import start.checkInWhileTheStandInIsDown
import start.standInOrder

/**
 * The background path: a check-in that could not be sent leaves the retry work of the app's check-ins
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
        FirstScreen.runScheduledWork(work.id)

        idleMainLooperUntil { standInOrder(70010)["points"].asJsonArray[0].asJsonObject["finished"].asBoolean }
    }
}
