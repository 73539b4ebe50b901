/*
 * Gives full-screen dialogs a base that injects itself with Dagger, drives a Moxy MvpDelegate
 * through the dialog's lifecycle and gives each instance an id that lasts across recreation. The
 * delegate is created in onCreate. It is attached in onResume and detached in onPause and again
 * after state is saved. It is destroyed only through destroyFragment, which onDestroy calls when
 * the activity finishes, the dialog is removed or any ancestor is being removed. The id is stored
 * in the arguments bundle, and setArguments carries it into replacement bundles, so uniqueId reads
 * the same value after the dialog is recreated.
 */
package ru.mibetec.base.ui.base

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection
import injection.InjectableDialogFragment
import io.reactivex.disposables.CompositeDisposable
import java.util.UUID
import javax.inject.Inject
import moxy.MvpDelegate
import moxy.MvpDelegateHolder
import javax.inject.Provider
import resources.Plurals
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.screens.Screen

abstract class BaseMoxyDialogFragment<P : BaseMoxyPresenter<*>> : InjectableDialogFragment(), BackInterceptor, MvpDelegateHolder {

    private companion object {

        private const val ARG_FRAGMENT_UUID = "UNIQUE_FRAGMENT_ID"
    }

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var presenterProvider: Provider<P>

    abstract val presenter: BaseMoxyPresenter<*>

    private val mvpDelegate = MvpDelegate(this)
    private var disposables = CompositeDisposable()

    /**
     * On the first read with no id in the arguments, a random UUID is generated and written into
     * the current arguments, or into a new Bundle if there are none, so it is saved and restored
     * with the fragment.
     */
    val uniqueId: String by lazy {
        arguments?.getString(ARG_FRAGMENT_UUID)
            ?: UUID.randomUUID().toString().also { uuid ->
                val extendedArguments = arguments?.also { arguments ->
                    arguments.putString(ARG_FRAGMENT_UUID, uuid)
                } ?: Bundle().apply { putString(ARG_FRAGMENT_UUID, uuid) }
                // Goes through the overridden setArguments, which passes this bundle on unchanged
                // because it already holds the key.
                arguments = extendedArguments
            }
    }

    /**
     * False leaves the back press unconsumed, so the key listener set in onStart falls back to the
     * dialog's default handling.
     */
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

    @SuppressLint("MissingSuperCall")
    override fun getTheme(): Int = Plurals.dialogTheme

    @CallSuper
    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the @Inject fields are set before any later
        // lifecycle step reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passing the saved bundle lets the delegate restore what onSaveInstanceState wrote into
        // it.
        getMvpDelegate().onCreate(savedInstanceState)
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()

        // A finishing activity will not recreate this dialog, so presenters are destroyed whether
        // or not state was saved.
        if (requireActivity().isFinishing) {
            destroyFragment()
            return
        }

        // Saved state without a finishing activity means the dialog will be recreated, so its
        // presenters are kept.
        if (isStateSaved) return

        var isRemoved = false
        var parent: Fragment? = parentFragment

        // Stops at the first ancestor being removed; for parent A not removing and grandparent B
        // removing, the loop checks A, then B, and ends with isRemoved true.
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
        // onViewCreated puts a new container in place, because this one, once disposed, would also
        // dispose anything added to it later.
        disposables.dispose()
        super.onDestroyView()
        getMvpDelegate().onDestroyView()
    }

    @CallSuper
    override fun onPause() {
        super.onPause()
        getMvpDelegate().onDetach()
    }

    @CallSuper
    override fun onResume() {
        super.onResume()

        // Runs on every resume, so coming back to the dialog is tracked again; a null screen skips
        // tracking.
        getScreen()?.also { screen ->
            Analytics.trackScreen(screen)
        }

        getMvpDelegate().onAttach()
    }

    @CallSuper
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        getMvpDelegate().onSaveInstanceState(outState)
        // From here until the next onResume the view stays detached from presenters.
        getMvpDelegate().onDetach()
    }

    override fun onStart() {
        super.onStart()
        dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Only the back key's release goes to onBackPressed; other keys, and a press it does not
        // consume, return false and fall through to the dialog's own handling.
        dialog!!.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                onBackPressed()
            } else {
                false
            }
        }
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        disposables = CompositeDisposable()
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Subclasses return a screen to have it tracked on each resume.
     */
    open fun getScreen(): Screen? {
        return null
    }

    /**
     * Сохранение UUID
     */
    override fun setArguments(args: Bundle?) {
        // A null bundle, or one that already holds the id, is passed on as is.
        if (args != null && !args.containsKey(ARG_FRAGMENT_UUID)) {
            // Ссылку на uuid вытаскиваем, если она вдруг есть, иначе мы потеряем ранее созданный uuid
            val uuid = arguments?.getString(ARG_FRAGMENT_UUID)
            if (uuid != null) {
                args.putString(ARG_FRAGMENT_UUID, uuid)
            }
        }

        super.setArguments(args)
    }

    @CallSuper
    protected open fun destroyFragment() {
        // Destroys the presenters held by the delegate, then calls onCacheClear for cache owners.
        getMvpDelegate().onDestroy()

        if (this is InstanceCacheOwner) {
            onCacheClear()
        }
    }
}
