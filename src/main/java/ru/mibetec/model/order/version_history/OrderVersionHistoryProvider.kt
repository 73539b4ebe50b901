/*
 * Records each change to an ACTIVE order as a timestamped version row and republishes the whole
 * stored table to observers. Construction starts all of the work: a delayed purge of rows older
 * than one day, an initial load, and a subscription to the order source. Inserts trigger a
 * debounced reload, and every database call runs on the io scheduler.
 */
package ru.mibetec.model.order.version_history

import app.clock.Clock
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import org.joda.time.Duration
import ru.mibetec.base.logging.Log
import ru.mibetec.base.utils.verifyDisposable
import ru.mibetec.model.order.OrderDataSource
import ru.mibetec.model.order.local.Order
import app.context.AppSchedulers
import versionhistory.OrderVersionHistory
import versionhistory.OrderVersionHistoryDao
import versionhistory.OrderVersionRecord

internal class OrderVersionHistoryProvider(
    private val orderProvider: OrderDataSource,
    private val dao: OrderVersionHistoryDao,
    private val clock: Clock
) : VersionHistoryService {
    private val retention = Duration.standardDays(1)
    /**
     * Starts with an empty history so new subscribers get a value before the first load finishes.
     */
    private val history = BehaviorSubject.createDefault(OrderVersionHistory(listOf()))
    private var refreshTimer: Disposable? = null

    init {
        // Drop versions older than the retention period shortly after start
        AppSchedulers.ioScheduler.scheduleDirect(
            { purgeOldVersions() },
            7, TimeUnit.SECONDS
        )

        // If the stored history cannot be loaded, wipe it
        loadHistoryAsync()
            .onErrorResumeNext { Completable.fromAction { dao.deleteAll() } }
            .subscribe()
            .verifyDisposable()

        orderProvider.observeChanges()
            .subscribe {
                val item = it.item
                if (item is Order && item.type == Order.Type.ACTIVE) {
                    recordVersionAsync(item)
                        .onErrorComplete()
                        .subscribe()
                }
            }
            .verifyDisposable()
    }

    /**
     * Deletes all stored versions of orderId and then republishes the remaining table; nothing
     * runs until the result is subscribed.
     */
    override fun saveHistory(orderId: String): Completable {
        return Completable
            .fromAction {
                Log.logAssertTagged("ORDERVERSION", "Purging history for order $orderId")
                dao.deleteOrderHistory(orderId)
            }
            .andThen(loadHistoryAsync())
            .subscribeOn(AppSchedulers.ioScheduler)
    }

    override fun observeHistory(): Observable<OrderVersionHistory> {
        // hide keeps callers from casting back to the subject and pushing their own values.
        return history.hide()
    }

    private fun recordVersionAsync(order: Order): Completable {
        return Completable
            .fromAction {
                Log.logAssertTagged("ORDERVERSION", "Recording version ${order.version} of ${order.id}")
                dao.insert(
                    OrderVersionRecord(
                        order.id,
                        order.version,
                        clock.now(),
                        order
                    )
                )
                refreshHistoryDebounced()
            }
            .subscribeOn(AppSchedulers.ioScheduler)
    }

    private fun loadHistoryAsync(): Completable {
        return Completable
            .fromAction { publishHistory() }
            .subscribeOn(AppSchedulers.ioScheduler)
    }

    private fun refreshHistoryDebounced() {
        // Each call cancels the pending reload, so inserts at 0 ms and 50 ms produce a single
        // reload at about 150 ms.
        refreshTimer?.dispose()
        refreshTimer = Completable
            .timer(100, TimeUnit.MILLISECONDS)
            .observeOn(AppSchedulers.ioScheduler)
            .andThen(loadHistoryAsync())
            .subscribe()
    }

    private fun purgeOldVersions() {
        // Run at noon, this passes a cutoff of noon the previous day to deleteOlderThan.
        val cutoffDate = clock.now().minus(retention)
        dao.deleteOlderThan(cutoffDate)
    }

    private fun publishHistory() {
        // Emits every stored version across all orders as a single history value.
        history.onNext(
            OrderVersionHistory(
                dao.all
            )
        )
    }
}
