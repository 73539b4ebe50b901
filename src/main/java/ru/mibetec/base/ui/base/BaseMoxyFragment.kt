/*
 * Serves as the base for Moxy screens shown as plain fragments. It injects itself with Dagger on
 * attach, drives an MvpDelegate through the lifecycle and gives each instance an id kept in its
 * arguments. The delegate is created in onCreate, attached on resume and detached on pause and
 * after state is saved. Only destroyFragment destroys it, once the fragment or an ancestor is
 * really leaving or the activity is finishing. A view-scoped CompositeDisposable holds animations
 * started through runAnimation and is disposed together with the view.
 */
package ru.mibetec.base.ui.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import java.util.UUID
import javax.inject.Inject
import moxy.MvpDelegate
import moxy.MvpDelegateHolder
import javax.inject.Provider
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.screens.Screen

abstract class BaseMoxyFragment<P : BaseMoxyPresenter<*>> : Fragment(), HasAndroidInjector, BackInterceptor, MvpDelegateHolder {

    private companion object {

        private const val ARG_FRAGMENT_UUID = "UNIQUE_FRAGMENT_ID"
    }

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    /** Наполняется Dagger-ом */
    @Inject
    lateinit var presenterProvider: Provider<P>

    abstract val presenter: BaseMoxyPresenter<*>

    private val mvpDelegate: MvpDelegate<*> = MvpDelegate(this)
    private var disposables = CompositeDisposable()

    /**
     * With no id in the arguments, the first read generates a UUID and stores it there, so the
     * restored fragment reads the same id; flow fragments use it as their router key.
     */
    val uniqueId: String by lazy {
        arguments?.getString(ARG_FRAGMENT_UUID)
            ?: UUID.randomUUID().toString().also { uuid ->
                val extendedArguments = arguments?.also { arguments ->
                    arguments.putString(ARG_FRAGMENT_UUID, uuid)
                } ?: Bundle().apply { putString(ARG_FRAGMENT_UUID, uuid) }
                // setArguments keeps this bundle as is, since it already has the key.
                arguments = extendedArguments
            }
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

    @CallSuper
    override fun getMvpDelegate(): MvpDelegate<*> {
        return mvpDelegate
    }

    @CallSuper
    override fun onAttach(context: Context) {
        // Injects before super.onAttach so fields such as presenterProvider are set for every
        // later callback.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getMvpDelegate().onCreate(savedInstanceState)
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()

        // Nothing will be restored after the activity finishes, so presenters are torn down at
        // once.
        if (requireActivity().isFinishing) {
            destroyFragment()
            return
        }

        // State saved without finishing means a new instance will follow, so presenters are kept
        // for it.
        if (isStateSaved) return

        var isRemoved = false
        var parent: Fragment? = parentFragment

        // With no parent the loop is skipped and only isRemoving decides; otherwise it stops at
        // the first ancestor being removed.
        while (!isRemoved && parent != null) {
            isRemoved = parent.isRemoving
            parent = parent.parentFragment
        }

        // Also destroy when any parent fragment is being removed
        if (isRemoving || isRemoved) {
            destroyFragment()
        }
    }

    @CallSuper
    override fun onDestroyView() {
        // Stops animations registered through runAnimation before the view goes away.
        disposables.dispose()
        super.onDestroyView()
        getMvpDelegate().onDestroyView()
    }

    @CallSuper
    override fun onPause() {
        super.onPause()
        // onResume attaches the view again after this detach.
        getMvpDelegate().onDetach()
    }

    @CallSuper
    override fun onResume() {
        super.onResume()

        getScreen()?.also { screen ->
            Analytics.trackScreen(screen)
        }

        // Attaching last, after screen tracking, means presenters reach the view only once the
        // fragment is resumed.
        getMvpDelegate().onAttach()
    }

    @CallSuper
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        getMvpDelegate().onSaveInstanceState(outState)
        // Keeps the view detached from presenters from the state save until the next onResume.
        getMvpDelegate().onDetach()
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each new view gets a fresh container, because the disposed one would dispose anything
        // added to it.
        disposables = CompositeDisposable()
        super.onViewCreated(view, savedInstanceState)
    }

    open fun getScreen(): Screen? {
        return null
    }

    /**
     * Сохранение UUID
     */
    @CallSuper
    override fun setArguments(args: Bundle?) {
        // For example, new arguments {title} set after uniqueId was read become {title, id}; null
        // or already tagged bundles pass straight through.
        if (args != null && !args.containsKey(ARG_FRAGMENT_UUID)) {
            // Cсылку на uuid вытаскиваем, если она вдруг есть, иначе мы потеряем ранее созданный uuid
            val uuid = arguments?.getString(ARG_FRAGMENT_UUID)
            if (uuid != null) {
                args.putString(ARG_FRAGMENT_UUID, uuid)
            }
        }

        super.setArguments(args)
    }

    @CallSuper
    protected open fun destroyFragment() {
        // Ends presenters held by the delegate, then calls onCacheClear for cache owners.
        getMvpDelegate().onDestroy()

        if (this is InstanceCacheOwner) {
            onCacheClear()
        }
    }

    fun ViewPropertyAnimator.runAnimation() {
        // The wrapper is added to the view's container before the animator starts, so disposing
        // the container in onDestroyView also disposes it.
        AnimatorDisposable(this)
            .also { disposable -> disposables.add(disposable) }
            .run {
                this@runAnimation.start()
            }
    }

    protected fun Intent.startIntent() {
        startActivity(this)
    }
}
