package chat

import android.content.Context

/**
 * Support chat with the courier: the messenger screens, its pushes and deep links, and sessions
 * that hide in-app chat messages while a screen of the app needs the user's attention.
 */
interface ChatService {

    /** A screen's claim on the chat; in-app messages stay hidden until every session is released. */
    interface ChatSession {
        fun release()
    }

    fun start()

    fun stop()

    fun createSession(): ChatSession

    fun handlePush(data: Map<String, String>, rawMessage: Any?)

    fun isIntercomPush(data: Map<String, String>, rawMessage: Any?): Boolean

    fun showMessageComposer(context: Context, initialMessage: String)

    fun showMessenger(context: Context)

    fun handlePushMessage(message: String?, context: Context)

    fun isIntercomDeepLink(deepLink: String?): Boolean

    fun refreshUserAttributes(force: Boolean)

    // Names the callers use for the same operations.

    fun startService() = start()

    fun startSession(): ChatSession = createSession()

    fun open(context: Context) = showMessenger(context)

    fun open(context: Context, initialMessage: String) = showMessageComposer(context, initialMessage)

    fun startChat(context: Context) = showMessenger(context)

    fun openChat(context: Context, initialMessage: String) = showMessageComposer(context, initialMessage)

    /** Marks the courier's chat attributes as outdated, so they are sent again now. */
    fun setUpdateRequired(required: Boolean) = refreshUserAttributes(required)

    /** After cached app data is reset, the courier's attributes are sent again. */
    fun clearCaches() = refreshUserAttributes(true)
}
