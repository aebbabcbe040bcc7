package jobs.support

import com.zenberel.delivery.ui.messages.MessagesActivity
import jobs.JobTest
import org.junit.Assert.assertTrue
import org.junit.Test

/** Support chat: the messages' chat tab opens the chat's messenger (the Intercom stand-in's screen). */
class SupportChatJobTest : JobTest() {

    @Test
    fun startChatOpensTheMessengerOfTheCourier() {
        tap(signIn(), "#messagesButton")
        player.follow()
        val messages = player.current as MessagesActivity
        tap(messages, "Tab chat")
        tap(messages, "Start chat")
        player.follow()
        // The chat's screen, with the courier's attributes from the server's intercom-attributes.
        assertTrue(texts(player.current!!).contains("Support chat: Minjun Kim"))
    }
}
