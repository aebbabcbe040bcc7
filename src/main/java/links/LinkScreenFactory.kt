package links

import navigation.AppScreen

/**
 * Builds the screen that opens a link given by the server or the app.
 */
interface LinkScreenFactory {
    fun createLinkScreen(url: String): AppScreen
}
