/*
 * Presenter base that carries the router used inside a flow.
 */
package ru.mibetec.base.ui.base

import com.github.terrakok.cicerone.Router
import moxy.MvpView

abstract class BaseMoxyFlowPresenter<V : MvpView>(val innerRouter: Router) : BaseMoxyPresenter<V>()
