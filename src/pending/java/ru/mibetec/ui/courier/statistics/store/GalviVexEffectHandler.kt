package ru.mibetec.ui.courier.statistics.store

import com.github.terrakok.cicerone.Router
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.courier.statistics.GalviVexProvider
import ru.mibetec.ui.courier.statistics.store.GalviVexContract.StatisticsEffect

/**
 * Dispatches reducer effects to the handlers inherited from GalviVexExecutor.
 */
internal class GalviVexEffectHandler(
    galviVexProvider: GalviVexProvider,
    screenFactory: GalviVexStoreFactory,
    router: Router,
    strings: Strings
) : GalviVexExecutor(galviVexProvider, screenFactory, router, strings) {
    override suspend fun execute(effect: StatisticsEffect) {
        // Each effect type goes to exactly one handler; adding a new effect type requires a branch
        // here.
        when (effect) {
            is StatisticsEffect.Retry -> handleRetry(effect)
            is StatisticsEffect.Dismiss -> handleDismiss(effect)
            is StatisticsEffect.LoadStatistics -> handleLoadStatistics(effect)
            is StatisticsEffect.OpenLink -> handleOpenLink(effect)
            is StatisticsEffect.ShowLoadingError -> handleShowLoadingError(effect)
        }
    }
}
