/*
 * Dagger-injected fragment base that ties RxJava subscriptions to lifecycle points and reports its
 * screen to analytics on each resume. Subclasses hand disposables to one of three
 * CompositeDisposables. Each is disposed at a different callback, and each is replaced with a
 * fresh one so later additions are kept rather than dropped. The view comes from the constructor's
 * layout or from a subclass's own onCreateView.
 */
package ru.mibetec.base.ui.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import dagger.android.support.DaggerFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.screens.Screen

abstract class BaseFragment : DaggerFragment, BackInterceptor {
    /**
     * Disposed and replaced in onStop. It is filled by addToStopDisposables and disposeOnStop.
     */
    private var subscriptions = CompositeDisposable()
    /**
     * Despite its name, this one is disposed and replaced in onDestroy. It is filled by
     * addToDestroyDisposables and disposeOnDestroy.
     */
    private var stopDisposables = CompositeDisposable()
    private var viewDisposables = CompositeDisposable()

    /** The layout inflated as the fragment's view; 0 leaves it to onCreateView of a subclass. */
    @LayoutRes
    private var layoutRes: Int = 0

    constructor()

    constructor(@LayoutRes layoutRes: Int) : super() {
        this.layoutRes = layoutRes
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        if (layoutRes != 0) inflater.inflate(layoutRes, container, false)
        else super.onCreateView(inflater, container, savedInstanceState)

    override fun onBackPressed(): Boolean = false

    override fun onDestroy() {
        super.onDestroy()
        stopDisposables.dispose()
        // A disposed CompositeDisposable disposes anything added to it straight away, so a new one
        // must be in place for later additions.
        stopDisposables = CompositeDisposable()
    }

    override fun onDestroyView() {
        viewDisposables.dispose()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        getScreen()?.let { Analytics.trackScreen(it) }
    }

    override fun onStop() {
        super.onStop()
        subscriptions.dispose()
        subscriptions = CompositeDisposable()
    }

    override fun onViewCreated(v: View, state: Bundle?) {
        // Replaced before each new view, so subscriptions for a recreated view don't land in the
        // composite that the previous onDestroyView disposed.
        viewDisposables = CompositeDisposable()
        super.onViewCreated(v, state)
    }

    protected fun Disposable.disposeOnDestroy() {
        addToDestroyDisposables(this)
    }

    protected fun Disposable.disposeOnStop() {
        addToStopDisposables(this)
    }

    protected fun disposeOnDestroyView(disposable: Disposable) {
        viewDisposables.add(disposable)
    }

    protected fun addToDestroyDisposables(disposable: Disposable) {
        stopDisposables.add(disposable)
    }

    protected fun addToStopDisposables(disposable: Disposable) {
        subscriptions.add(disposable)
    }

    protected fun Intent.startIntent() {
        startActivity(this)
    }

    open fun getScreen(): Screen? = null

    val activityRouter: ActivityRouter
        get() = routingActivity

    /**
     * Throws if the fragment is detached or its activity is not a RoutingActivity.
     */
    val routingActivity: RoutingActivity
        get() = activity as RoutingActivity
}
