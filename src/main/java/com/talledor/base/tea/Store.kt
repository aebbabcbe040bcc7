/*
 * Runs a message loop: dispatch reduces a message against the current model state under a mutex,
 * publishes the new state, then executes the returned commands on the default dispatcher. At
 * construction the executor gets callbacks to publish messages and effects and to run work tied to
 * the attached period. View states are model states mapped through the state mapper, and effects
 * go out through a shared flow. Attach and detach bracket a job whose coroutines detach cancels,
 * while destroy cancels command and main-dispatcher work.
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Имплементация концепции TEA на основе Reducer и Executor
 *
 * @param reducer редьюсер, что по сообщению обновляет состояние и генерирует команды
 * @param executor экзекьютор, что выполняет команды и публикует сообщения и эффекты
 */
abstract class Store<ModelState : Any, ViewState, Msg : Any, Cmd, Eff : Any>(
    private val reducer: Reducer<ModelState, Msg, Cmd>,
    private val executor: Executor<Msg, Cmd, Eff>,
    private val stateMapper: StateMapper<ModelState, ViewState>,
    private val runtime: Runtime
) : CoroutineScope {

    /**
     * Supplies the dispatchers: main for the store's own scope and publishing, default for running
     * commands.
     */
    interface Runtime {
        val mainDispatcher: CoroutineDispatcher
        val defaultDispatcher : CoroutineDispatcher

        object DefaultRuntime : Runtime {
            override val mainDispatcher: MainCoroutineDispatcher = Dispatchers.Main
            override val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
        }

    }

    /**
     * Every launch without its own context runs on main under job, so destroy cancels it.
     */
    override val coroutineContext: CoroutineContext
        get() = runtime.mainDispatcher + job

    private val job = SupervisorJob()
    /**
     * Adding attachedScope replaces job as the parent, so these coroutines end on detach.
     */
    private val attachedContext: CoroutineContext
        get() {
            val attachedScope = attachedScope ?: throw IllegalStateException("Cannot get attached context while the store isn't attached")
            return coroutineContext + attachedScope
        }


    /**
     * Separate parent for command coroutines so destroy can cancel them; being a SupervisorJob,
     * one failing command coroutine does not cancel the others.
     */
    private val dispatchJob = SupervisorJob()
    /**
     * Serializes reduce and emit so two concurrent dispatches cannot both reduce from the same old
     * state.
     */
    private val reduceMutex = Mutex()
    private val dispatchContext: CoroutineContext
        get() {
            return runtime.defaultDispatcher + dispatchJob
        }

    /**
     * initial state of the store goes here
     */
    abstract fun initialState(): ModelState


    /**
     * Sets the executor's lateinit callbacks before any dispatch can reach execute.
     */
    init {
        executor.apply {
            publishMessage = this@Store::publishMessage
            publishEffect = this@Store::publishEffect
            cancelOnDetach = this@Store::cancelOnDetach
        }
    }


    private var attachedScope: Job? = null
    private var attached: Boolean = false
    private var started: Boolean = false

    /**
     * Lazy so the abstract initialState is first called on use, not during base-class
     * construction.
     */
    private val states by lazy { MutableStateFlow<ModelState>(initialState()) }

    private val effects = MutableSharedFlow<Eff>()

    /// OVERRIDE THESE TO CHANGE STORE LIFECYCLE BEHAVIOR

    /*
     * called upon the first attach
     */
    open fun onFirstAttach() { }
    open fun onAttach() { }
    open fun onDetach() { }
    open fun onDestroy() { }

    /**
     * Does nothing while detached; if the block ends by cancellation, such as through detach, the
     * optional message is dispatched.
     */
    protected fun cancelOnDetach(cancellationMessage: Msg? = null, block: suspend () -> Unit) {
        if (attached) {
            launch(attachedContext) {
                try {
                    block()
                } catch (e: CancellationException) {
                    if (cancellationMessage != null) {
                        dispatch(cancellationMessage)
                    }
                }
            }
        }
    }

    /**
     * отправка сообщения в стор
     */
    fun dispatch(msg: Msg) {
        // Blocks the caller until reduce and emit finish under reduceMutex, so the state is
        // updated before dispatch returns.
        val commands = runBlocking {
            // Example: count is 1 and the message increments it; reduce returns count 2 with one
            // command, 2 is emitted before the lock is released, and the command is returned.
            reduceMutex.withLock {
                val (state, commands) = reducer.reduce(msg, states.value)
                states.emit(state)
                commands
            }
        }
        // Commands from one dispatch run one after another in set iteration order; separate
        // dispatches run concurrently.
        if (commands.isNotEmpty()) {
            launch(dispatchContext) {
                for (command in commands) {
                    executor.execute(command)
                }
            }
        }
    }

    /**
     * Уничтожает стор и отменяет все его корутины
     */
    fun destroy() {
        // The hook runs first, while both jobs are still active.
        onDestroy()
        dispatchJob.cancel()
        job.cancel()
    }

    /**
     * attach / detach поддержка
     *
     * !!!works only with single thread!!!
     */
    fun attach() {
        // started is never reset, so onFirstAttach runs once per store; onAttach runs on every
        // attach.
        if (!started)
        {
            started = true
            onFirstAttach()
        }
        attached = true
        // A fresh job each time because detach cancelled the previous one.
        attachedScope = SupervisorJob()
        onAttach()
    }

    fun detach() {
        // Cleared first so any later cancelOnDetach call is ignored.
        attached = false
        attachedScope?.cancel()
        attachedScope = null
        onDetach()
    }

    /**
     * With no subscribers, the effect is dropped because the shared flow has no replay.
     */
    private fun publishEffect(eff: Eff) {
        launch(coroutineContext) {
            effects.emit(eff)
        }
    }

    fun effects(): Flow<Eff> {
        return effects.asSharedFlow()
    }

    /**
     * Re-enters dispatch later from a main coroutine under job, so it stops after destroy.
     */
    private fun publishMessage(msg: Msg) {
        launch(coroutineContext) {
            dispatch(msg)
        }
    }

    fun viewStates() : StateFlow<ViewState> {
        return states.asStateFlow().mapStateFlow { stateMapper.map(it) }
    }

}
