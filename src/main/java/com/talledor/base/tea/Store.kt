/*
 * Keeps one state value and drives a message loop. dispatch reduces a message on the main
 * dispatcher and stores the new state, then runs the returned commands through the executor on the
 * default dispatcher. The executor reports back through the callbacks wired in init, which post
 * messages and effects on the store scope. attach and detach open and close a child job for work
 * that must stop on detach, while destroy cancels everything.
 */
package com.talledor.base.tea

import com.talledor.base.coroutines.mapStateFlow
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

@Suppress("BlockingMethodInNonBlockingContext")
abstract class Store(
    private val reducer: Reducer,
    private val executor: Executor2,
    private val stateMapper: Mapper<*, *>,
    private val runtime: Runtime
) : CoroutineScope {
    private var created = false
    private var attached = false

    private var scopeJob: Job? = null
    private var scopeContext: CoroutineContext? = null

    private val effects = MutableSharedFlow<Any>()
    /**
     * Lazy, so the abstract initialState is first called on first access to the state, not while
     * this base constructor runs before subclass fields are set.
     */
    private val states by lazy { MutableStateFlow(initialState()) }

    private val storeJob = SupervisorJob()
    /**
     * Not a child of storeJob, which is why destroy cancels both jobs.
     */
    private val dispatchJob = SupervisorJob()

    init {
        executor.publishMessage = ::publishMessage
        executor.publishEffect = ::publishEffect
        executor.cancelOnDetach = ::cancelOnDetach
    }

    private fun publishEffect(eff: Any) {
        launch(coroutineContext) {
            effects.emit(eff)
        }
    }

    private fun publishMessage(msg: Any) {
        launch(coroutineContext) {
            dispatch(msg)
        }
    }

    private fun dispatchContext() : CoroutineContext = runtime.defaultDispatcher() + dispatchJob
    abstract fun initialState(): Any

    private fun stateFlow() = states

    @Suppress("UNCHECKED_CAST")
    fun viewStates() = stateFlow().asStateFlow().mapStateFlow {
        (stateMapper as Mapper<Any, Any>).apply(it)
    }

    override val coroutineContext: CoroutineContext
        get() = runtime.mainDispatcher() + storeJob

    protected fun cancelOnDetach(cancellationMessage: Any? = null, block: suspend () -> Unit) {
        // check's message lambda returns from this function, so when detached the block is dropped
        // silently instead of throwing IllegalStateException.
        check(attached) { return }

        val context: CoroutineContext = checkNotNull(scopeContext) {
            "Scope is not currently attached"
        }

        // Child of scopeJob, itself a child of storeJob, so both detach() and destroy() cancel it.
        launch(context) {
            try {
                block()
            } catch (e: CancellationException) {
                // Only cancellation, from detach or destroy, sends cancellationMessage; any other
                // exception goes up to the supervisor job and ends just this coroutine.
                cancellationMessage?.let(::dispatch)
            }
        }
    }

    fun dispatch(msg: Any) {
        // Blocks the caller until the reducer has run and the new state is stored on the main
        // dispatcher, so commands start only after that state is visible.
        val commands = runBlocking {
            withContext(coroutineContext) {
                val (nextState, commands) = reducer.reduce(msg, stateFlow().value)
                // MutableStateFlow ignores a value equal to the current one, so returning an
                // unchanged state notifies no collector.
                stateFlow().emit(nextState)
                return@withContext commands
            }
        }

        if (commands.isNotEmpty()) {
            // The commands of one message run in order in one coroutine; if one throws, the rest
            // are skipped, but other dispatches carry on.
            launch(dispatchContext()) {
                commands.forEach {
                    executor.execute(it)
                }
            }
        }
    }

    fun destroy() {
        onDestroy()
        dispatchJob.cancel()
        storeJob.cancel()
    }

    fun attach() {
        attached = true
        // A fresh child job for each attach, so detach cancels only the work started since that
        // attach.
        scopeJob = SupervisorJob(storeJob)
        scopeContext = coroutineContext + scopeJob!!
        // created is never reset, so onCreate runs on the first attach only, while onAttach runs
        // on every attach.
        if (!created) {
            created = true
            onCreate()
        }
        onAttach()
    }

    fun detach() {
        attached = false
        scopeJob?.apply { cancel() }
        scopeJob =  null
        scopeContext = null
        onDetach()
    }

    fun effects() = effects.asSharedFlow()

    protected fun isAttached(): Boolean = attached


    open fun onCreate() { }
    open fun onAttach() { }
    open fun onDetach() { }
    open fun onDestroy() { }

    interface Runtime {
        fun mainDispatcher(): CoroutineDispatcher
        fun defaultDispatcher(): CoroutineDispatcher

        object DefaultRuntime : Runtime {
            private val main: MainCoroutineDispatcher = Dispatchers.Main
            private val defaultContext: CoroutineDispatcher = Dispatchers.Default

            override fun defaultDispatcher(): CoroutineDispatcher = defaultContext
            override fun mainDispatcher(): MainCoroutineDispatcher = main
        }
    }
}
