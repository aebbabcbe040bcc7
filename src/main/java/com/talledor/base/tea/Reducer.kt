package com.talledor.base.tea

/**
 * Редьюсер
 *
 * получает сообщение и текущее состояние,
 * возвращает обновленное состояние и набор команд для Executor
 */
interface Reducer<State : Any, Msg, Cmd> {
    /**
     * Commands are a Set, so equal commands collapse into one.
     */
    fun reduce(msg: Msg, state: State): Pair<State, Set<Cmd>>

    /**
     * The state only, with no commands.
     */
    fun mutate(mutator: () -> State): Pair<State, Set<Cmd>> {
        return mutator() to emptySet()
    }

    fun operate(operation: () -> Pair<State, Set<Cmd>>): Pair<State, Set<Cmd>> {
        return operation()
    }

    /**
     * Exactly one command goes with the state.
     */
    fun emitOne(state: State, emitter: () -> Cmd): Pair<State, Set<Cmd>> {
        return state to (setOf(emitter()))
    }
}
