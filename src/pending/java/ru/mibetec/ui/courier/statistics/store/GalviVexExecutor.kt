package ru.mibetec.ui.courier.statistics.store

import com.github.terrakok.cicerone.Router
import com.talledor.base.coroutines.withDelayedProgressAsync
import com.talledor.base.tea.Executor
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
    private val screenFactory: RouteHomeComponent,
    private val router: Router,
    private val strings: Strings
) : Executor<GalviVexStore.Action>() {

    suspend fun onRetry(action: GalviVexStore.Action.Retry) {
        galviVexProvider.clear()
    }

    suspend fun onDismiss(action: GalviVexStore.Action.Dismiss) {
        router.exit()
    }

    suspend fun onLoadStatistics(cmd: GalviVexStore.Action.LoadStatistics) {
        try {
            // onStart sends StatisticsLoadingStalled for the same period that is being requested.
            val statistics = withDelayedProgressAsync(
                onStart = { sendMessage(GalviVexStore.StatisticsMessage.StatisticsLoadingStalled(cmd.period)) }
            ) { galviVexProvider.getStatisticsIfNeeded(cmd.period).await() }.await()

            // A null result throws here, and the catch below turns it into FailedToLoadStatistics
            // with UNKNOWN_ERROR.
            sendMessage(GalviVexStore.StatisticsMessage.StatisticsLoaded(statistics!!))
        } catch (e: Exception) {
            Log.error("Failed to load statistics", e)
            // Any failure that is not an ApiException becomes an UNKNOWN_ERROR ApiError, so the
            // failure message always carries an error for this period.
            val error = (e as? ApiException)?.error ?: ApiError(setOf(ApiErrorCode.UNKNOWN_ERROR))
            sendMessage(GalviVexStore.StatisticsMessage.FailedToLoadStatistics(cmd.period, error))
        }
    }

    suspend fun onOpenLink(action: GalviVexStore.Action.OpenLink) {
        router.navigateTo(screenFactory.createScreen(action.link))
    }

    suspend fun onShowLoadingError(action: GalviVexStore.Action.ShowLoadingError) {
        emitEffect(GalviVexStore.Effect.ShowError(action.error.toErrorMessage(strings)))
    }
}
