package com.zenberel.delivery.notifications.push_services

import chat.ChatService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.android.AndroidInjection
import push.PushNotification
import ru.mibetec.base.model.country.Country
import ru.mibetec.model.token.PushTokenRegistry
import ru.mibetec.model.token.local.PushToken

/**
 * Receives Firebase pushes: chat pushes go to the chat, all others to the presenter. After a
 * session reset the service injects itself again before handling the next message.
 */
class FirebaseNotificationService : FirebaseMessagingService() {

    lateinit var chat: ChatService

    lateinit var currentCountry: Country

    lateinit var presenter: NotificationServicePresenter

    lateinit var pushTokenProvider: PushTokenRegistry

    private var injectedGeneration = -1

    override fun onCreate() {
        super.onCreate()
        injectIfNeeded()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        injectIfNeeded()
        val data = message.data
        if (chat.isIntercomPush(data, message)) {
            chat.handlePush(data, message)
        } else {
            presenter.handlePushNotification(this, PushNotification(data))
        }
    }

    override fun onNewToken(token: String) {
        injectIfNeeded()
        pushTokenProvider.publish(PushToken(token, PushToken.Type.FIREBASE))
    }

    private fun injectIfNeeded() {
        if (injectedGeneration != generation) {
            AndroidInjection.inject(this)
            presenter.attachView(AppLocalNotificationSender(this))
            injectedGeneration = generation
        }
    }

    companion object {
        @Volatile
        private var generation = 0

        /**
         * Makes running services inject a fresh graph before their next message.
         */
        fun reset() {
            generation++
        }
    }
}
