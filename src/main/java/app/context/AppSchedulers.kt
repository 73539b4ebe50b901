package app.context

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors

object AppSchedulers {

    /**
     * Both io getters return Schedulers.io(), so their work shares one pool.
     */
    private var ioBackgroundScheduler: Scheduler = Schedulers.io()
    private var ioScheduler: Scheduler = Schedulers.io()
    /**
     * Three threads at most; extra tasks wait in the queue.
     */
    private var workerScheduler: Scheduler = Schedulers.from(Executors.newFixedThreadPool(3))
    private var mainScheduler: Scheduler = AndroidSchedulers.mainThread()

    @JvmStatic
    fun getIoBackgroundScheduler() = ioBackgroundScheduler

    @JvmStatic
    fun getIoScheduler() = ioScheduler

    @JvmStatic
    fun getWorkerScheduler() = workerScheduler

    @JvmStatic
    fun getMainScheduler() = mainScheduler
}
