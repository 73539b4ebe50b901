package app.background

import io.reactivex.Observable
import org.joda.time.DateTime
import ru.mibetec.base.model.background.BackgroundStatus

/**
 * Whether the app is in front of the user (an activity of it is started) or in the background.
 */
interface BackgroundStatusProvider {

    /** The current status first, then every change. */
    val status: Observable<BackgroundStatus>

    val currentStatus: BackgroundStatus

    /** The time of the last change of status. */
    val backgroundSince: DateTime

    fun observeStatus(): Observable<BackgroundStatus> = status

    fun isInForeground(): Boolean = currentStatus == BackgroundStatus.FOREGROUND

    /** While in the foreground, the time the app came to the front. */
    fun getEnterForegroundTime(): DateTime = backgroundSince
}
