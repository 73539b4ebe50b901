/*
 * Subclasses run commands; Store assigns the three lateinit callbacks at construction, before any
 * execute call.
 */
package com.talledor.base.tea

abstract class Executor2 {
    lateinit var publishMessage: (Any) -> Unit
    lateinit var publishEffect: (Any) -> Unit
    lateinit var cancelOnDetach: (Any?, suspend () -> Unit) -> Unit

    abstract suspend fun execute(
        command: Any
    ): Any?
}
