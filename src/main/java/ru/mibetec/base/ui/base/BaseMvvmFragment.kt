/*
 * Ties a Dagger-injected view model to the fragment lifecycle. Injection happens on attach, pause
 * and resume are forwarded to the view model, and effects are collected while the view is started.
 * An id stored in the arguments survives recreation and keys the fragment's ViewModelRegistry
 * entry. That entry and the view model are cleared only when the fragment is really going away.
 * Compose views are built inside the design theme.
 */
package ru.mibetec.base.ui.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.talledor.base.mvvm.ViewModel
import com.talledor.base.ui.compose.theme.DesignTheme
import dagger.android.support.AndroidSupportInjection
import dagger.android.support.DaggerFragment
import designsystem.DesignSystem
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.screens.Screen
import viewmodel.ViewModelRegistry

abstract class BaseMvvmFragment<VM : ViewModel<*, E>, E> : DaggerFragment(), BackInterceptor {
    
    @set:Inject
    lateinit var viewModelProvider: javax.inject.Provider<VM>
    
    /**
     * Read from the provider on first access only, so it must not be touched before onAttach has
     * run injection.
     */
    val viewModel: VM by lazy { viewModelProvider.get() }
    
    val uniqueId: String by lazy {
        // Reuses the id from the arguments, so a recreated fragment keeps it. Otherwise it
        // generates a UUID and writes it back, creating a Bundle when there are no arguments.
        arguments?.getString(ARG_FRAGMENT_ID) ?: UUID.randomUUID().toString().also {
            (arguments ?: Bundle()).let { newArgs ->
                newArgs.putString(ARG_FRAGMENT_ID, it)
                arguments = newArgs
            }
        }
    }
    
    /**
     * Initialises [uniqueId], since lazy is used.
     */
    private fun ensureUniqueId() = uniqueId
    
    override fun onBackPressed(): Boolean = false
    
    override fun onAttach(context: Context) {
        // Injects before super.onAttach so the provider is set before any lifecycle code reads
        // viewModel.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forces the id into the arguments during creation, so it is saved with the fragment's
        // state.
        ensureUniqueId()
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // A finishing activity always clears the state. When instance state has been saved,
        // nothing is cleared, so the view model outlives the recreation.
        if (requireActivity().isFinishing) {
            clearFragmentState()
        } else if (!isStateSaved) {
            // Clear the state only if this fragment or one of its ancestors is being removed.
            var parent: Fragment? = parentFragment
            var parentBeingRemoved = false
            while (!parentBeingRemoved && parent != null) {
                parentBeingRemoved = parent.isRemoving
                // Update the parent chain. This is for the case that parent's parent is being removed,
                // hence will result in parent be removed as well.
                parent = parent.parentFragment
            }
            // Example: a child of a flow being popped has isRemoving false, but its parent's is
            // true, so it is still cleared.
            if (isRemoving || parentBeingRemoved) {
                clearFragmentState()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }
    
    override fun onResume() {
        super.onResume()
        
        // Analytics
        screen?.let { Analytics.trackScreen(it) }
        
        viewModel.onResume()
    }
    
    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Effects
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Collection pauses below STARTED, and collectLatest cancels handling of an effect
            // still running when a newer one arrives.
            viewModel.effects()
                .collectLatest { handleEffect(it) }
        }
    }
    
    open val screen: Screen?
        get() = null
    
    abstract fun handleEffect(eff: E)
    
    protected open fun clearFragmentState() {
        val activationState = ViewModelRegistry
        // With no registry entry for this id, the lazy viewModel is never read, and a second call
        // does nothing.
        if (activationState.viewModels().containsKey(uniqueId)) {
            viewModel.clear()
            activationState.remove(uniqueId)
        }
    }
    
    protected fun createComposeView(layout: @Composable () -> Unit) = ComposeView(requireContext()).apply {
        // Dispose the composition when the view tree's lifecycle owner is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            DesignSystem.DesignTheme {
                layout()
            }
        }
    }
    
    override fun setArguments(args: Bundle?) {
        // The current id is put into the caller's bundle itself, not a copy.
        if (args != null && !args.containsKey(ARG_FRAGMENT_ID)) {
            // Keep the existing unique id when the arguments are replaced.
            // See [ensureUniqueId]
            arguments?.getString(ARG_FRAGMENT_ID)?.let { args.putString(ARG_FRAGMENT_ID, it) }
        }
        super.setArguments(args)
    }

    private companion object {
        private const val ARG_FRAGMENT_ID = "UNIQUE_FRAGMENT_ID"
    }
}
