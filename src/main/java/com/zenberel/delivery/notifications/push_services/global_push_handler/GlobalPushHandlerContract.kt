/*
 * Lets parts of the app register callbacks that can drop a push by answering THROW_AWAY instead of
 * NO_ACTION.
 */
package com.zenberel.delivery.notifications.push_services.global_push_handler

import push.PushNotification

interface GlobalPushHandlerContract {
    fun handlePushNotification(pushNotification: PushNotification): Action

    fun addCallback(callback: Callback)

    fun removeCallback(callback: Callback)

    enum class Action {
        NO_ACTION,
        THROW_AWAY,
    }

    /**
     * Being a fun interface, a callback can be written as a lambda.
     */
    fun interface Callback {
        fun handlePushNotification(pushNotification: PushNotification): Action
    }
}
