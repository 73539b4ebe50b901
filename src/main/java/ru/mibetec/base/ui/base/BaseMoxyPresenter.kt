package ru.mibetec.base.ui.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import moxy.MvpPresenter
import moxy.MvpView

/**
 * Subscriptions are tied either to the view attachment or to the presenter's whole life.
 */
abstract class BaseMoxyPresenter <V : MvpView> : MvpPresenter<V>() {

    /**
     * Диспозиблы, которые нужно удалить перед detach.
     */
    private val detachDisposables = CompositeDisposable()

    /**
     * Диспозиблы, которые нужно удалить перед destroy.
     */
    private val destroyDisposables = CompositeDisposable()

    /**
     * Функция используется для того, чтобы удалить подписку при уничтожении Presenter.
     * Удаление происходит всегда.
     */
    protected fun Disposable.disposeOnDestroy() {
        destroyDisposables.add(this)
    }

    /**
     * Функция используется для того, чтобы удалить подписку при открепливании от View.
     * Удаление не происходит при уничтожении Presenter.
     */
    protected fun addDisposable(disposable: Disposable) = disposable.disposeOnDestroy()

    protected fun Disposable.disposeOnDetach() {
        detachDisposables.add(this)
    }

    @JvmName("disposeOnDetachOf")
    protected fun disposeOnDetach(disposable: Disposable) = disposable.disposeOnDetach()

    /**
     * Final, so that the disposables are always handled. Subclasses react in onViewAttached.
     */
    final override fun attachView(view: V) {
        super.attachView(view)
        onViewAttached(view)
    }

    open fun onViewAttached(view: V) {
        // Do nothing by default
    }

    open fun onDestroyed() {
        // Do nothing by default
    }

    open fun onViewDetached(view: V) {
        // Do nothing by default
    }

    final override fun detachView(view: V) {
        // clear() disposes the subscriptions but keeps the container usable for the next
        // attachment.
        detachDisposables.clear()
        onViewDetached(view)
        super.detachView(view)
    }

    final override fun onDestroy() {
        // Subscriptions are disposed before the presenter's own teardown and before onDestroyed.
        destroyDisposables.clear()
        super.onDestroy()
        onDestroyed()
    }
}
