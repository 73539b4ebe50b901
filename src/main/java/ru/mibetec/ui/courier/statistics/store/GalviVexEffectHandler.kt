/*
 * Routes each effect from the statistics reducer to the matching handler inherited from
 * GalviVexExecutor, and returns what that handler returns.
 */
package ru.mibetec.ui.courier.statistics.store

import com.github.terrakok.cicerone.Router
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.courier.statistics.GalviVexProvider
import ru.mibetec.ui.courier.statistics.store.GalviVexStore.Action2 as StatisticsEffect

/**
 * Dispatches reducer effects to the handlers inherited from GalviVexExecutor.
 */
internal class GalviVexEffectHandler(
    galviVexProvider: GalviVexProvider,
    screenFactory: GalviVexStoreFactory,
    router: Router,
    strings: Strings
) : GalviVexExecutor(galviVexProvider, screenFactory, router, strings) {
    override suspend fun execute(command: Any): Any? {
        // The cast throws ClassCastException for any command that is not a GalviVexStore.Action2.
        // The when has no else branch, so adding a subtype needs a new branch here before it
        // compiles.
        return when (val effect = command as StatisticsEffect) {
            is StatisticsEffect.Retry -> onRetry(effect)
            is StatisticsEffect.Dismiss -> onDismiss(effect)
            is StatisticsEffect.LoadStatistics -> onLoadStatistics(effect)
            is StatisticsEffect.OpenLink -> onOpenLink(effect)
            is StatisticsEffect.ShowLoadingError -> onShowLoadingError(effect)
        }
    }
}
