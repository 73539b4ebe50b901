/*
 * Exposes shared RxJava schedulers as static properties with private setters, so other code can
 * read them but never replace them.
 */
package app.context

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors

object AppSchedulers {

    @JvmStatic
    var ioBackgroundScheduler: Scheduler = Schedulers.io()
        private set
    @JvmStatic
    var ioScheduler: Scheduler = Schedulers.io()
        private set
    @JvmStatic
    var workerScheduler: Scheduler = Schedulers.from(Executors.newFixedThreadPool(3))
        private set
    @JvmStatic
    var mainScheduler: Scheduler = AndroidSchedulers.mainThread()
        private set
}
