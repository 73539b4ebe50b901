package ru.mibetec.base.ui.base

import androidx.annotation.CallSuper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base implementation of a `Presenter` in the `Model-View-Presenter` architecture without any ui dependencies, bridging together a `View` (fragment/activity) and `Model`.
 *
 * The `View` can be attached and detached at arbitrary points of the application lifecycle.
 *
 * The methods [onViewAttached] and [onViewDetached] are used to do any initialization and cleanup
 * in subclasses that are specific to the `View` being attached and detached.
 *
 * Use [addDisposable] to write down all the rx subscriptions.
 */
abstract class BasePresenter<V> {

    private val disposables = CompositeDisposable()

    /**
     * The view attached to the presenter.
     */
    protected var view: V? = null
        private set

    /**
     * Adds this disposable to the presenter disposables.
     * They are released on [detachView].
     */
    protected fun Disposable.addDisposable() {
        disposables.add(this)
    }

    @JvmName("addDisposableOf")
    protected fun addDisposable(disposable: Disposable) = disposable.addDisposable()

    /**
     * Detaches the view and releases presenter disposables.
     */
    @CallSuper
    open fun detachView() {
        // Unbalanced calls fail fast: detaching when no view is set always throws.
        if (view == null) {
            throw IllegalStateException("you've already detached view")
        }

        disposables.clear()

        onViewDetached()

        // Cleared last, so onViewDetached can still read view.
        view = null
    }

    /**
     * Attaches the [view] to the presenter.
     */
    @CallSuper
    open fun attachView(view: V) {
        if (this@BasePresenter.view != null) {
            throw IllegalStateException("you've already attached view")
        }

        // A null view is accepted but leaves the presenter counting as detached, so a following
        // detachView throws.
        this@BasePresenter.view = view

        // Called after view is set, so the subclass already sees it through the property.
        onViewAttached(view)
    }

    /**
     * Called every time during initialization when the [view] is attached.
     */
    protected open fun onViewAttached(view: V) {
    }

    /**
     * Called every time during termination when the [view] is detached.
     */
    protected open fun onViewDetached() {
    }
}
