/*
 * Builds the chat services: Intercom directly, Jivo by reflection with its constructor arguments
 * in a fixed order, and a ChatSelector that receives both as Providers along with the country and
 * the app config. Both services get the same kind of intent factory, which reopens OrdersActivity.
 */
package com.zenberel.delivery.di

import android.content.Context
import android.content.Intent
import com.zenberel.delivery.ui.orders.OrdersActivity
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierRepository
import ru.mibetec.model.token.PushTokenRegistry
import ru.mibetec.ui.chat.intercom.IntercomChat
import app.network.helpers.ApiCreator
import chat.ChatService
import chat.ChatSelector

class ChatModule {

    /**
     * Returns a fresh lambda on each call. With CLEAR_TOP and SINGLE_TOP, an OrdersActivity
     * already in the task has the activities above it closed and gets the intent through
     * onNewIntent instead of being recreated.
     */
    private fun mainActivityIntentFactory(): (Context) -> Intent {
        return {
            Intent(it, OrdersActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        }
    }

    /**
     * The arguments go to IntercomChat in its own order, not in the parameter order; apiBuilder
     * comes first.
     */
    fun providesIntercomChatService(
        countryProvider: CountryProvider,
        apiBuilder: ApiCreator,
        pushTokenProvider: PushTokenRegistry,
        courierProvider: CourierRepository,
    ): ChatService = IntercomChat(
        apiBuilder,
        countryProvider,
        pushTokenProvider,
        courierProvider,
        mainActivityIntentFactory()
    )

    // JivoChat is looked up by class name and created through its first public constructor
    fun providesJivoChatService(
        country: Country,
        appConfigProvider: AppConfigRepository,
        courierProvider: CourierRepository,
        apiBuilder: ApiCreator,
        pushTokenProvider: PushTokenRegistry,
    ): ChatService = Class.forName("ru.mibetec.ui.chat.jivosite.JivoChat")
        .constructors.first().newInstance(
            country,
            appConfigProvider,
            courierProvider,
            apiBuilder,
            pushTokenProvider,
            mainActivityIntentFactory()
        ) as ChatService

    /**
     * Passing Providers instead of instances defers building a chat service until get() is called
     * on one of them.
     */
    fun provides(
        appConfigProvider: AppConfigRepository,
        countryProvider: CountryProvider,
        intercomProvider: javax.inject.Provider<ChatService>,
        jivoProvider: javax.inject.Provider<ChatService>
    ): ChatService = ChatSelector(
        countryProvider,
        appConfigProvider,
        intercomProvider,
        jivoProvider
    )
}
