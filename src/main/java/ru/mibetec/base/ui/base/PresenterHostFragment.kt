package ru.mibetec.base.ui.base

import core.CoreFragment

/**
 * Abstract implementation of [CoreFragment] with [BasePresenter] support.
 *
 * @param V the view type to pass to the presenter
 * @param P the presenter type held by the fragment
 */
abstract class PresenterHostFragment<V, P : BasePresenter<V>> : CoreFragment() {

    /**
     * The presenter the fragment is attached to while it is started.
     */
    lateinit var presenter: P

    /**
     * Attach view to presenter.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onStart() {
        // Unchecked cast: the subclass must itself be a V. Paired with onStop, since attachView
        // throws while a view is still attached.
        super.onStart()

        presenter.attachView(this as V)
    }

    /**
     * Detach view from presenter.
     */
    override fun onStop() {
        super.onStop()

        presenter.detachView()
    }
}
