/*
 * Moxy fragment base that injects through Dagger and owns one store from an injected provider. It
 * keeps a uniqueId in its arguments so the id persists across recreation. The store is attached on
 * resume and detached on pause, and its effects reach onEffect while the view is at least started.
 * The store is destroyed only when the activity is finishing, or this fragment or an ancestor is
 * being removed. It is not destroyed when state is merely saved.
 */
package ru.mibetec.base.ui.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import com.talledor.base.tea.Store
import com.talledor.base.ui.compose.theme.AppTheme
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import kotlinx.coroutines.flow.collectLatest
import moxy.MvpAppCompatFragment
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.screens.Screen
import stores.StoresRegistry
import theme.DefaultTheme
import java.util.UUID
import javax.inject.Inject

abstract class BaseTeaFragment<S : Store, E> : MvpAppCompatFragment(), HasAndroidInjector,
    BackInterceptor {

    @Inject
    lateinit var injector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var storeProvider: javax.inject.Provider<S>

    val store: S by lazy { storeProvider.get() }

    val uniqueId: String by lazy {
        // The elvis binds .also only to the generated id. A fresh UUID is written back into
        // arguments, creating a Bundle if none exists, so the saved arguments return the same id
        // after recreation.
        arguments?.getString(ARG_UNIQUE_FRAGMENT_ID) ?: UUID.randomUUID().toString()
            .also {
                val args = arguments ?: Bundle()
                args.putString(ARG_UNIQUE_FRAGMENT_ID, it)
                arguments = args
            }
    }

    private fun ensureUniqueId() {
        uniqueId
    }

    abstract fun onEffect(eff: E)

    override fun onBackPressed(): Boolean = false

    override fun androidInjector(): AndroidInjector<Any> = injector

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach, so the provider and injector are set before any
        // lifecycle code reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forces the id into arguments early, because setArguments throws once the fragment's
        // state is saved.
        ensureUniqueId()
    }

    override fun onDestroy() {
        super.onDestroy()
        when {
            requireActivity().isFinishing -> clearStore()
            // Saved state without a finishing activity means the fragment is expected to come
            // back, so the store is kept.
            isStateSaved -> return
            else -> {
                var isRemoving = false
                var parent = parentFragment
                // Example: a child whose own isRemoving is false still clears its store when its
                // flow parent is being removed.
                while (!isRemoving && parent != null) {
                    isRemoving = parent.isRemoving
                    parent = parent.parentFragment
                }
                if (this.isRemoving || isRemoving) clearStore()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        store.detach()
    }

    override fun onResume() {
        super.onResume()
        getScreen()?.let { Analytics.trackScreen(it) }
        store.attach()
    }

    open fun getScreen(): Screen? = null

    override fun onViewCreated(v: View, state: Bundle?) {
        super.onViewCreated(v, state)
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The cast is unchecked. Collection suspends while the view is below STARTED and ends
            // when the view lifecycle is destroyed.
            store.effects().collectLatest { onEffect(it as E) }
        }
    }

    protected fun createComposeView(layout: @Composable () -> Unit): ComposeView =
        ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme(DefaultTheme) {
                    layout()
                }
            }
        }

    protected open fun clearStore() {
        // Only a store still in the registry is destroyed, so a second call does nothing.
        if (StoresRegistry.getStores().containsKey(uniqueId)) {
            store.destroy()
            // clear cache aggregator
            StoresRegistry.remove(uniqueId)
        }
    }

    override fun setArguments(args: Bundle?) {
        var bundle = args
        // When new arguments lack the id, the id already held is copied into them, so replacing
        // the arguments keeps the store's identity. A null bundle passes through unchanged.
        if (bundle != null && !bundle.containsKey(ARG_UNIQUE_FRAGMENT_ID)) {
            bundle = args
            val existingUid = arguments?.getString(ARG_UNIQUE_FRAGMENT_ID)
            if (existingUid != null) {
                bundle = args
                bundle!!.putString(ARG_UNIQUE_FRAGMENT_ID, existingUid)
            }
        }
        super.setArguments(bundle)
    }

    private companion object {
        private const val ARG_UNIQUE_FRAGMENT_ID = "UNIQUE_FRAGMENT_ID"
    }
}
