/*
 * Turns courier statistics store actions into provider calls, navigation and store output.
 * onLoadStatistics awaits a provider update inside a delayed-progress wrapper: its showProgress
 * callback publishes a stalled message for the period, and the load then ends with a loaded or
 * failed message. Dismiss and link actions go through the shared Router. Error display turns an
 * ApiError into text with Strings.
 */
package ru.mibetec.ui.courier.statistics.store

import com.github.terrakok.cicerone.Router
import com.talledor.base.coroutines.withDelayedProgressAsync
import com.talledor.base.tea.Executor2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.rx2.await
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.network.error.ApiError
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.courier.statistics.GalviVexProvider

/**
 * Executor for [GalviVexStore].
 */
abstract class GalviVexExecutor(
    private val galviVexProvider: GalviVexProvider,
    private val screenFactory: GalviVexStoreFactory,
    private val router: Router,
    private val strings: Strings
) : Executor2() {

    suspend fun onRetry(action: GalviVexStore.Action2.Retry) {
        // Retry calls clear() on the provider and publishes no message itself.
        galviVexProvider.clear()
    }

    suspend fun onDismiss(action: GalviVexStore.Action2.Dismiss) {
        router.exit()
    }

    suspend fun onLoadStatistics(cmd: GalviVexStore.Action2.LoadStatistics) {
        try {
            val statistics = withDelayedProgressAsync(
                showProgress = { publishMessage(GalviVexStore.StatisticsMessage.StatisticsLoadingStalled(cmd.period)) }
            ) { galviVexProvider.updateStatisticsIfNeeded(cmd.period).await() }.await()

            publishMessage(GalviVexStore.StatisticsMessage.StatisticsLoaded(statistics!!))
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation is not reported as a load failure by the
            // catch below.
            throw e
        } catch (e: Exception) {
            Log.error("Failed to load statistics", e)
            // Any non-API exception, including the one thrown by a null result at statistics!!,
            // becomes an ApiError with UNKNOWN_ERROR.
            val error = (e as? ApiException)?.error ?: ApiError(setOf(ApiErrorCode.UNKNOWN_ERROR))
            publishMessage(GalviVexStore.StatisticsMessage.FailedToLoadStatistics(cmd.period, error))
        }
    }

    suspend fun onOpenLink(action: GalviVexStore.Action2.OpenLink) {
        router.navigateTo(screenFactory.createStore(action.link))
    }

    suspend fun onShowLoadingError(action: GalviVexStore.Action2.ShowLoadingError) {
        publishEffect(GalviVexStore.Effect.ShowError(action.error.toErrorMessage(strings)))
    }
}
