package app.launch

/**
 * Tracks the app's launches: the very first one and each new session.
 */
interface LaunchTracker {

    /** Starts watching the activities, so each new session is counted. */
    fun start()

    fun isFirstLaunch(): Boolean

    fun recordFirstLaunch()
}
