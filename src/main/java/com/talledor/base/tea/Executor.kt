/*
 * Defines the callbacks a store assigns and the suspending command execution it invokes for each
 * command.
 */
package com.talledor.base.tea

abstract class Executor<Msg, Cmd, Eff> {
    lateinit var publishEffect: (Eff) -> Unit
    lateinit var publishMessage: (Msg) -> Unit
    lateinit var cancelOnDetach : (Msg?, suspend () -> Unit) -> Unit

    /**
     * suspend function executes command
     */
    abstract suspend fun execute(cmd: Cmd)
}
