package links

import navigation.Screen2

/**
 * Builds the screen that opens a link given by the server or the app.
 */
interface LinkScreenFactory {
    fun createLinkScreen(url: String): Screen2
}
