package com.talledor.base.mvvm

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Holds the state [S] of a screen and sends it one-off effects [E]. It outlives the fragment's
 * recreation: the fragment attaches it in onResume, detaches it in onPause and clears it only
 * when the screen is gone for good.
 *
 * Coroutines launched in it run on the main thread until [clear].
 */
abstract class ViewModel<S, E> : CoroutineScope {

    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main.immediate + job

    /**
     * Lazy, so the subclass is fully built before its initial state is asked for.
     */
    private val states by lazy { MutableStateFlow(createInitialState()) }

    private val effects = Channel<E>(Channel.UNLIMITED)

    private var wasAttached = false

    protected abstract fun createInitialState(): S

    /** The current state; setting it publishes the new state to [viewStates]. */
    @set:JvmName("putState")
    var state: S
        get() = states.value
        protected set(value) {
            states.value = value
        }

    fun viewStates(): StateFlow<S> = states.asStateFlow()

    protected fun setState(newState: S) {
        state = newState
    }

    protected fun updateState(transform: S.() -> S) {
        state = state.transform()
    }

    fun effects(): Flow<E> = effects.receiveAsFlow()

    /**
     * Effects wait until a collector takes them, so an effect sent while the screen is hidden is
     * delivered when it shows again.
     */
    protected fun sendEffect(effect: E) {
        launch { effects.send(effect) }
    }

    open fun onResume() {
        if (!wasAttached) {
            wasAttached = true
            onFirstAttach()
        }
        onAttach()
    }

    fun onPause() {
        onDetach()
    }

    /** Called on the first attach only, before [onAttach]. */
    protected open fun onFirstAttach() {
    }

    protected open fun onAttach() {
    }

    protected open fun onDetach() {
    }

    /**
     * Cancels everything launched in this view model. It is not used afterwards.
     */
    fun clear() {
        cancel()
        onCleared()
    }

    protected open fun onCleared() {
    }
}
