/*
 * Implements ChatService by pure delegation: each method reads the chat property and passes its
 * arguments and result through unchanged. Pushes, deep links, sessions and attribute refreshes all
 * go to the backend the config names at the moment of that call.
 */
package chat

import android.content.Context
import javax.inject.Provider
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.appconfig.client.local.ChatType

/**
 * Sends every call to the chat that the client config names (chat_type_common): Jivo for
 * JIVOSITE, Intercom otherwise. The choice is read on each call, so a new config applies at once.
 */
class ChatSelector(
    countryProvider: CountryProvider,
    private val appConfig: AppConfigRepository,
    private val intercom: Provider<ChatService>,
    private val jivo: Provider<ChatService>
) : ChatService {

    /**
     * There is no backing field, so every access reads the client config and calls Provider.get()
     * again.
     */
    private val chat: ChatService
        get() = when (appConfig.clientConfig.chatTypeCommon) {
            // Only JIVOSITE selects Jivo; every other value, including any added later, falls to
            // Intercom.
            ChatType.JIVOSITE -> jivo.get()
            else -> intercom.get()
        }

    override fun start() = chat.start()

    override fun stop() = chat.stop()

    /**
     * The returned session belongs to the chat chosen now, so its release reaches that chat even
     * if the config switches afterwards.
     */
    override fun createSession(): ChatService.ChatSession = chat.createSession()

    override fun handlePush(data: Map<String, String>, rawMessage: Any?) = chat.handlePush(data, rawMessage)

    /**
     * The answer comes from whichever chat is selected, even when that is Jivo.
     */
    override fun isIntercomPush(data: Map<String, String>, rawMessage: Any?): Boolean = chat.isIntercomPush(data, rawMessage)

    override fun showMessageComposer(context: Context, initialMessage: String) = chat.showMessageComposer(context, initialMessage)

    override fun showMessenger(context: Context) = chat.showMessenger(context)

    override fun handlePushMessage(message: String?, context: Context) = chat.handlePushMessage(message, context)

    override fun isIntercomDeepLink(deepLink: String?): Boolean = chat.isIntercomDeepLink(deepLink)

    override fun refreshUserAttributes(force: Boolean) = chat.refreshUserAttributes(force)
}
