package com.zenberel.delivery.notifications.push_services

import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import dagger.android.AndroidInjection
import push.PushNotification
import ru.mibetec.base.model.country.Country
import ru.mibetec.model.token.PushTokenRegistry
import ru.mibetec.model.token.local.PushToken

/**
 * Receives Huawei pushes and hands them to the presenter. After a
 * session reset the service injects itself again before handling the next message.
 */
class HuaweiNotificationService : HmsMessageService() {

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
        presenter.handlePushNotification(this, PushNotification(message.dataOfMap))
    }

    override fun onNewToken(token: String) {
        injectIfNeeded()
        pushTokenProvider.publish(PushToken(token, PushToken.Type.HUAWEI))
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
