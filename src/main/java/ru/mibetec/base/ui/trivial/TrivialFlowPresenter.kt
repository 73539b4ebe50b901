package ru.mibetec.base.ui.trivial

import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.Screen
import moxy.MvpView
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter

class TrivialFlowPresenter(
    innerRouter: Router,
    private val initialScreen: Screen,
) : BaseMoxyFlowPresenter<MvpView>(innerRouter) {

    /**
     * Moxy calls this only for the first view, so a recreated view does not pass initialScreen to
     * innerRouter.newRootScreen again.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        innerRouter.newRootScreen(initialScreen)
    }

}
