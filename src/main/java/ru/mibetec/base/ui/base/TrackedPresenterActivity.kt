package ru.mibetec.base.ui.base

import ru.mibetec.model.analytics.Analytics

/**
 * Abstract implementation of [BaseFragment] with [BasePresenter] support.
 *
 * @param V the view type to pass to the presenter
 * @param P the presenter type held by the fragment
 */
abstract class TrackedPresenterActivity<V, P : BasePresenter<V>> : BaseFragment() {

    /**
     * The presenter the fragment is attached to while it is resumed.
     */
    lateinit var presenter: P

    /**
     * Detach view from presenter.
     */
    override fun onPause() {
        super.onPause()

        presenter.detachView()
    }

    /**
     * Track screen and attach view to presenter.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onResume() {
        super.onResume()

        // Tracked on every resume; a null screen skips tracking.
        getScreen()?.let { Analytics.trackScreen(it) }

        // Paired with onPause, since attachView and detachView both throw when called twice in a
        // row.
        presenter.attachView(this as V)
    }
}
