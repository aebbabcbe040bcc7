/*
 * Passes an incoming push to the registered callbacks and reports the first action other than
 * NO_ACTION. The handler constructed most recently is exposed through a static accessor.
 */
package com.zenberel.delivery.notifications.push_services.global_push_handler

import push.PushNotification
import java.util.concurrent.CopyOnWriteArraySet

class GlobalPushHandler : GlobalPushHandlerContract {
    /**
     * A copy-on-write set lets callbacks be added or removed while a dispatch is iterating, and it
     * ignores a callback added twice.
     */
    private val callbacks = CopyOnWriteArraySet<GlobalPushHandlerContract.Callback>()

    /**
     * The sequence is lazy, so callbacks after the first one that returns THROW_AWAY are never
     * called; with no callbacks the result is NO_ACTION.
     */
    override fun handlePushNotification(pushNotification: PushNotification): GlobalPushHandlerContract.Action =
        callbacks
            .asSequence()
            .map { it.handlePushNotification(pushNotification) }
            .firstOrNull { it != GlobalPushHandlerContract.Action.NO_ACTION }
            ?: GlobalPushHandlerContract.Action.NO_ACTION

    override fun addCallback(callback: GlobalPushHandlerContract.Callback) {
        callbacks.add(callback)
    }

    override fun removeCallback(callback: GlobalPushHandlerContract.Callback) {
        callbacks -= callback
    }

    init {
        instance = this
    }

    companion object {
        private var instance: GlobalPushHandlerContract? = null

        /**
         * Throws IllegalStateException until some handler has been constructed.
         */
        fun getContract(): GlobalPushHandlerContract = checkNotNull(instance) {
            "Inject ${GlobalPushHandler::class.java.simpleName} at Application.onCreate()"
        }
    }
}
