package start

import androidx.work.WorkManager
import backend.logInToApp
import com.zenberel.delivery.di.WorkerFactoryModule
import com.zenberel.utils.watchdogs.DiskUsageWatchdogWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The start command: the app runs from its launcher under DApplication against the backend
 * stand-in, and the first screen is printed. `mvn -B test -Dtest=AppStartTest`
 */
class AppStartTest : AppScreenTest() {

    companion object {
        /** A courier of the stand-in's seed. */
        const val COURIER_PHONE = "919800000001"
    }

    @Test
    fun freshInstall() {
        val screen = FirstScreen.launch()
        println("== fresh install\n$screen")
        assertEquals("com.zenberel.delivery.ui.unauthorized.UnauthorizedActivity", screen.activity)
    }

    @Test
    fun loggedInCourier() {
        // The app's own log-in: the phone step asks for a code, the code step logs the courier in.
        backend.logInToApp(COURIER_PHONE)
        val screen = FirstScreen.launch()
        println("== logged-in courier\n$screen")
        // The main screen with its TAKING tab; the seeded unread announcement opens over it.
        assertTrue(screen.below.first().startsWith("com.zenberel.delivery.ui.main.MainActivity > com.zenberel.delivery.ui.main.view.MainFragment"))
        assertTrue(screen.below.first().contains("com.zenberel.delivery.ui.taking.home.TakingHomeFragment"))
        assertEquals("ru.mibetec.ui.announcement.AnnouncementActivity", screen.activity)
    }

    @Test
    fun workersAreScheduledThroughTheAppsWorkerFactory() {
        FirstScreen.launch()
        // WorkManager starts with DApplication's configuration (Configuration.Provider): its WorkerFactory is WorkerFactoryModule's.
        val workManager = WorkManager.getInstance(app)
        assertEquals(WorkerFactoryModule::class.java, workManager.configuration.workerFactory.javaClass.enclosingClass)
        // The start scheduled the disk usage watchdog with it.
        assertTrue(workManager.getWorkInfosByTag(DiskUsageWatchdogWorker::class.java.name).get().isNotEmpty())
    }
}
