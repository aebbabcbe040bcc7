package ru.mibetec.model.analytics.screens

/**
 * Reports help_article, passing the article title as the title parameter.
 */
data class HelpArticleScreen(val title: String) : Screen {
    override val screenName get() = "help_article"
    override val parameters: Map<String, Any> get() = mapOf("title" to title)
}
