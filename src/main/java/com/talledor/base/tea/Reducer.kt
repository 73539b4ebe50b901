/*
 * Turns a message and the current state into the next state plus commands; the default helpers
 * only pair a state with no command, one command or a set.
 */
package com.talledor.base.tea

interface Reducer {
    fun reduce(message: Any, currentState: Any): Pair<Any, Set<Any>>

    fun mutate(mutator: () -> Any): Pair<Any, Set<Any>> = mutator() to emptySet()

    fun operate(operation: () -> Pair<Any, Set<Any>>): Pair<Any, Set<Any>> = operation()

    fun stateWithEffect(state: Any, emitter: () -> Any): Pair<Any, Set<Any>> = state to setOf(emitter())

    fun stateWithCommands(state: Any, emitter: () -> Set<Any>): Pair<Any, Set<Any>> = state to emitter()
}
